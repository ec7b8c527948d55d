/*
 * Checks the resolver's values directly, then runs the plug-in inside a framework. It captures the
 * console output that logging produces and checks that logging fails once the bundle is stopped.
 */
package com.st.stm32ide.mpu.externaltools.openocd.win32;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import fr.ac6.mcu.externaltools.MCULocalEnvResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;

import org.junit.Test;
import org.osgi.framework.Bundle;

public class MPUOpenOCDTest {

  @Test
  public void resolvesTheWin32Environment() {
    MCULocalEnvResolver resolver = new MPUWin32LocalEnvResolver();
    // Only '/' is replaced, so on Windows the expected suffix is \Ac6\SW4STM32 after APPDATA.
    assertEquals(System.getenv("APPDATA") + "/Ac6/SW4STM32".replace('/', File.separatorChar), resolver.getRoaming()); //$NON-NLS-1$ //$NON-NLS-2$
    assertNull(resolver.getOpenOcdEnvp());
    assertEquals("MPU_RESOLVER_KEY", resolver.getResolverIdentifier()); //$NON-NLS-1$
  }

  @Test
  public void logsThroughTheStartedPluginOnly() throws Exception {
    Bundle bundle = MPUOpenOCDExample.startPlugin();
    // With no Eclipse runtime running, the plug-in's log prints each status to System.out.
    PrintStream out = System.out;
    // Autoflush is on, so each println reaches the buffer before the output is read at 92.
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    MPUOpenOCDExample.use(bundle);
    System.setOut(out);
    // The wrapped IllegalStateException's message appears, tagged with the plug-in id and code 0.
    assertTrue(printed.toString().contains("ERROR: " + MPUOpenOCDActivator.PLUGIN_ID + " code=0 no OpenOCD")); //$NON-NLS-1$ //$NON-NLS-2$
    // The warning is expected to carry this example class's name, which is the code that built the
    // Status.
    assertTrue(printed.toString().contains("WARNING: " + MPUOpenOCDExample.class.getName())); //$NON-NLS-1$
    bundle.stop();
    // After stop, Method.invoke wraps whatever the log method throws, so the inner failure
    // surfaces as InvocationTargetException.
    assertThrows(InvocationTargetException.class, () -> MPUOpenOCDExample.use(bundle));
  }

}
