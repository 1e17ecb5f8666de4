/*
 * Reads device state and hands it to callers, either as a return value or through an
 * IntergrationInterface callback. For the network type it finds the running Application by
 * reflection on android.app.ActivityThread, then passes that context to AndroidNetworkUtil. Free
 * space comes from AndroidDiskUtil. Every method is static, and no state is kept between calls.
 */
package com.caldevia.driveInfo;

import android.app.Application;
import android.util.Log;

import com.caldevia.driveInfo.utils.AndroidDiskUtil;
import com.caldevia.driveInfo.utils.AndroidNetworkUtil;

import java.lang.reflect.Method;

public  class  HifunInterface {
    
	
	/**
	 * Finds the Application without needing a Context from the caller, then returns the network
	 * type code from AndroidNetworkUtil.
	 */
	public static int getAPNType() {
		Application app = null;
		try {
			Class<?> activityThreadClass = Class
					.forName("android.app.ActivityThread");
			Method method = activityThreadClass.getMethod("currentApplication");
			// currentApplication is static, so it is invoked with a null receiver and no
			// arguments.
			app = (Application) method.invoke(null, (Object[]) null);
		} catch (Exception e) {
			Log.d("HifunInterface","================"+e.getMessage());
		}
		int networkType = AndroidNetworkUtil.getAPNType(app.getApplicationContext());
		Log.d("HifunInterface","================ networking status ============== "+networkType);
		return networkType;
	}
	
	public static void getNetWorkingStatus(IntergrationInterface intergration)
	{
		Log.d("HifunInterface","================getNetWorkingStatus============== ");
		// getAPNType returns an int, so the CallBack(int) overload is called, synchronously on the
		// caller's thread.
		intergration.CallBack(getAPNType());
	}

	/**
	 * sdcard 的可用空间
	 */
	public static long getDiskFreeSpace()
	{
		return AndroidDiskUtil.getSDCardAvailableSize();
	}


	/**
	 *  回调sdcard的可用空间
	 */
	public static void getDiskFreeSpace(IntergrationInterface intergration)
	{
		Log.d("HifunInterface","================getDiskFreeSpace============== ");
		// getDiskFreeSpace() returns a long, so CallBack(long) is picked rather than
		// CallBack(int).
		intergration.CallBack(getDiskFreeSpace());
	}
	

	
}
