/*
 * Keeps the running plug-in instance and its bundle context in static fields, which start sets and
 * stop clears, and sends errors to the plug-in log. log unwraps an InvocationTargetException to
 * its cause. It reuses a CoreException's own status, or else builds an ERROR status under
 * PLUGIN_ID with the exception's message.
 */
package com.st.stm32ide.mpu.externaltools.openocd.win32;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class MPUOpenOCDActivator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.st.stm32ide.mpu.externaltools.openocd.win32"; //$NON-NLS-1$

	// The shared instance
	private static MPUOpenOCDActivator plugin;

	private static BundleContext context;

	static BundleContext getContext() {
		return context;
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	private static MPUOpenOCDActivator getDefault() {
		return plugin;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext bundleContext) throws Exception {
		super.start(bundleContext);
		MPUOpenOCDActivator.context = bundleContext;
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext bundleContext) 
	throws Exception {
		// Both fields are cleared before super.stop, so static callers stop seeing this instance
		// as soon as shutdown begins.
		MPUOpenOCDActivator.context = null;
		plugin = null;
		super.stop(bundleContext);
	}

	static public void log(Throwable e) {
		if (e instanceof InvocationTargetException){
			e= ((InvocationTargetException) e).getTargetException();
		}
		IStatus status= (e instanceof CoreException)
		? ((CoreException) e).getStatus()
				: new Status(IStatus.ERROR, PLUGIN_ID, 0, e.getMessage(), e);
				// log must only run between start and stop, because getDefault returns null
				// outside that window.
				getDefault().getLog().log(status);
	}

}
