/*
 * Gives the shared MCU resolver a Windows roaming directory built from APPDATA and the MPU
 * resolver key.
 */
package com.st.stm32ide.mpu.externaltools.openocd.win32;

import fr.ac6.mcu.externaltools.MCULocalEnvResolver;

import java.io.File;

public class MPUWin32LocalEnvResolver extends MCULocalEnvResolver {

  private static final String APPDATA = "APPDATA"; //$NON-NLS-1$

  @Override
  public String getRoaming() {
    // If APPDATA is unset, getenv yields null and the path starts with the text "null".
    return System.getenv(APPDATA) + File.separatorChar + IMPUToolsConstantsWin.ROAMING_DIRECTORY;
  }

  @Override
  public String getOpenOcdEnvp() {
    return null;
  }

  @Override
  public String getResolverIdentifier() {
    return IMPUToolsConstantsWin.MPU_RESOLVER_IDENTIFIER;
  }

}
