package com.st.stm32ide.mpu.externaltools.openocd.win32;

import java.io.File;

import org.eclipse.core.runtime.Platform;

/**
 * MPU tools specific plugin constants
 * 
 */
public interface IMPUToolsConstantsWin {

  /**
   * The folder is "Ac6" on win32 and the hidden ".ac6" elsewhere, giving "Ac6\SW4STM32" on
   * Windows.
   */
  static final String ROAMING_DIRECTORY = (Platform.getOS().equals("win32") ? "Ac6" : ".ac6") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      + File.separatorChar + "SW4STM32"; //$NON-NLS-1$

  static final String VAR_MPU_OPENOCD = "openstm32_openocd_mpu_path"; //$NON-NLS-1$
  static final String MPU_RESOLVER_IDENTIFIER = "MPU_RESOLVER_KEY"; //$NON-NLS-1$
  static final String MPU_OPENOCD_IDENTIFIER = "MPU_OPENOCD_KEY"; //$NON-NLS-1$

}
