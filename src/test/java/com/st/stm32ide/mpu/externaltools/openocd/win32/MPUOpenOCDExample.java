/*
 * Boots an embedded OSGi framework, installs the plug-in from target/classes and starts it. It
 * then drives the plug-in the way a host would and shuts everything down. startPlugin returns the
 * started bundle, and use works on it through the bundle's own class loader. main calls them in
 * order: start, use, stop the bundle, then stop the framework.
 */
package com.st.stm32ide.mpu.externaltools.openocd.win32;

import fr.ac6.mcu.externaltools.MCULocalEnvResolver;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.ServiceLoader;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/** The host's part: runs the plug-in of target/classes in Equinox, the real OSGi framework. */
public class MPUOpenOCDExample {

  static Bundle startPlugin() throws Exception {
    // The first FrameworkFactory found on the class path is used. The extra system packages are
    // exported from the host class path, so the bundle and this class share one copy of those
    // types.
    Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(Map.of(
        Constants.FRAMEWORK_STORAGE, "target/osgi", //$NON-NLS-1$
        Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT,
        Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, "fr.ac6.mcu.externaltools,org.eclipse.core.runtime,org.eclipse.ui.plugin")); //$NON-NLS-1$
    // The framework must be started before its BundleContext can install anything.
    framework.start();
    // The "reference:" prefix installs the directory in place rather than copying it into
    // target/osgi.
    Bundle bundle = framework.getBundleContext()
        .installBundle("reference:" + new File("target/classes").toURI()); //$NON-NLS-1$ //$NON-NLS-2$
    bundle.start();
    return bundle;
  }

  /** As the IDE's external tools would. */
  static void use(Bundle bundle) throws Exception {
    // The class is loaded through the bundle, so its code runs inside the plug-in. The cast
    // succeeds only because MCULocalEnvResolver comes from the shared system package.
    MCULocalEnvResolver resolver = (MCULocalEnvResolver) bundle
        .loadClass(MPUWin32LocalEnvResolver.class.getName()).getConstructor().newInstance();
    System.out.println(resolver.getRoaming());
    System.out.println(resolver.getOpenOcdEnvp());
    System.out.println(resolver.getResolverIdentifier());
    // Reflection is needed because the bundle's MPUOpenOCDActivator is a different class from the
    // one on this class path.
    Method log = bundle.loadClass(MPUOpenOCDActivator.class.getName()).getMethod("log", Throwable.class); //$NON-NLS-1$
    log.invoke(null, new InvocationTargetException(new IllegalStateException("no OpenOCD"))); //$NON-NLS-1$
    log.invoke(null, new CoreException(Status.warning("no board"))); //$NON-NLS-1$
  }

  public static void main(String[] args) throws Exception {
    Bundle bundle = startPlugin();
    // Bundle 0 is always the system bundle, which is the Framework itself.
    Framework framework = (Framework) bundle.getBundleContext().getBundle(0);
    use(bundle);
    bundle.stop();
    framework.stop();
    // A timeout of 0 waits with no limit until shutdown completes.
    framework.waitForStop(0);
  }
}
