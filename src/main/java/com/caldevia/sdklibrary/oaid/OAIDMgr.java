/*
 * Gets the device OAID through MdidSdkHelper and passes it to a caller-supplied AppIdsUpdater.
 * getHiFunOaid stores the updater and runs getDeviceIds, which loads a PEM certificate from assets
 * until InitCert succeeds, then calls InitSdk with this object as the listener. Results reach
 * onSupport either from the SDK or directly with an empty IdSupplierImpl when InitSdk returns a
 * failure code; onSupport records the flags and forwards the OAID. One enum-held instance is
 * shared, so all callers share the flags, timing fields and the single updater slot, which a later
 * call replaces.
 */
package com.caldevia.sdklibrary.oaid;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.caldevia.sdklibrary.utils.AppUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class OAIDMgr implements IIdentifierListener{

	private static String TAG = "OAIDMgr";
	/**
	 * Set only from InitCert's return value; while false, every getDeviceIds call tries loading
	 * the certificate again.
	 */
	private boolean isCertInit = false;
	private boolean isSupported = false;//是否支持 oaid
	private boolean isLimited = false;//是否限制广告跟踪
	private boolean isSupportRequestOAIDPermission = false;//是否支持请求oaid权限
	/**
	 * Passed as the logging flag to InitSdk.
	 */
	public boolean isSDKLogOn = true;

	private OAIDMgr() {}

	/**
	 * The JVM creates the enum constant once, so getInstance always returns the same OAIDMgr.
	 */
	private enum Singleton {
		INSTANCE;

		private OAIDMgr ins = new OAIDMgr();
		public OAIDMgr getInstance() {
			return ins;
		}
	}
	public static OAIDMgr getInstance(){
		return OAIDMgr.Singleton.INSTANCE.getInstance();
	}

	public interface AppIdsUpdater {
		void onIdsValid(String oaid);
	}
	public static final String ASSET_FILE_NAME_CERT = "com.example.oaidtest2.cert.pem";

	/**
	 * onSupport returns without delivering anything while this is null.
	 */
	private AppIdsUpdater appIdsUpdater;
	public  void loadLibrary() {
		System.loadLibrary("msaoaidsec");
	}

	private void getDeviceIds(Context cxt){
		// 同时获取 OAID/VAID/AAID，获取的ids 可能为null
		getDeviceIds(cxt, true, true, true);
	}


	/**
	 * 获取Hifun OAID
	 */
	public  void getHiFunOaid(Context cxt, AppIdsUpdater appIdsUpdater) {
		// Must be set before getDeviceIds, because on failure codes onSupport runs synchronously
		// inside that call and reads this field.
		this.appIdsUpdater = appIdsUpdater;
		getDeviceIds(cxt, true, false, false);
	}
	/**
	 * 获取Hifun OAID
	 */
	public void getHiFunOaid( AppIdsUpdater appIdsUpdater) {
		this.appIdsUpdater = appIdsUpdater;
		// Same as the overload above, using the application context from AppUtil.
		Context cxt = AppUtil.getApplication().getApplicationContext();
		getDeviceIds(cxt, true, false, false);
	}

	/**
	 * Both hold System.nanoTime() readings; getTimeConsume returns the raw nanosecond difference
	 * and onSupport converts it to milliseconds.
	 */
	public long startTimeMillis;
	public long endTimeMillis;

	/**
	 * The flags choose which ids InitSdk fetches; getHiFunOaid asks for the OAID only.
	 */
	private void getDeviceIds(Context cxt, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID){

		startTimeMillis = System.nanoTime();

		if(!isCertInit){
			try {
				startTimeMillis = System.nanoTime();
				// 证书文件名为 包名 + ".cert.pem"
				String certName =  AppUtil.getMyPackage() + ".cert.pem";
				Log.i(TAG,  "oaid file name = " + certName);

				String pemValue = loadPemFromAssetFile(cxt, certName);
				isCertInit = MdidSdkHelper.InitCert(cxt, pemValue);


				Log.i(TAG, "oaid load cert file success");
			}catch (Error e){
				e.printStackTrace();
			}

			if(!isCertInit){
				Log.w(TAG, "getDeviceIds: cert init failed");
			}
		}

		// 获取接口是否返回错误码
		int errCode = 0;
		try {
			MdidSdkHelper.setGlobalTimeout(5000);
		}catch (Error e){
			e.printStackTrace();
		}
		try {
			// Passing this registers onSupport as the SDK's result callback.
			errCode =  MdidSdkHelper.InitSdk(cxt, isSDKLogOn, isGetOAID, isGetVAID, isGetAAID, this);
		}catch (Error e){
			e.printStackTrace();
		}finally {
			long delay = endTimeMillis - startTimeMillis;
			Log.d(TAG, "Time Consume:" + delay);
		}

		IdSupplierImpl idSupplier = new IdSupplierImpl();

		// Only 1008614 and 1008610 leave delivery to the SDK's own onSupport callback; every other
		// code, unknown ones included, calls onSupport here so the updater is still called.
		if(errCode == 1008616){
			Log.w(TAG, "cert not init or check not pass");
			onSupport(idSupplier);
		}else if(errCode == 1008612){
			Log.w(TAG, "device not supported");
			onSupport(idSupplier);
		}else if(errCode == 1008613){
			Log.w(TAG, "failed to load config file");
			onSupport(idSupplier);
		}else if(errCode == 1008611){
			Log.w(TAG, "manufacturer not supported");
			onSupport(idSupplier);
		}else if(errCode == 1008614){
			Log.i(TAG, "result delay (async)");
		}else if(errCode == 1008615){
			Log.w(TAG, "sdk call error");
			onSupport(idSupplier);
		}else if(errCode == 1008610){
			Log.i(TAG, "result ok (sync)");
		}else{
			Log.w(TAG, "getDeviceIds: unknown code: " + errCode);
			onSupport(idSupplier);
		}
	}

	@Override
	public void onSupport(IdSupplier idSupplier){
		if(idSupplier == null){
			Log.w(TAG, "onSupport: supplier is null");
			return;
		}

		if(appIdsUpdater == null){
			Log.w(TAG, "onSupport: callbackListener is null");
			return;
		}


		endTimeMillis= System.nanoTime();

		boolean isSupport = idSupplier.isSupported();

		boolean isLimited = idSupplier.isLimited();

		String oaid = idSupplier.getOAID();

		String vaid = idSupplier.getVAID();

		String aaid = idSupplier.getAAID();

		// A 12,500,000 ns difference gives 12,500,000 / 1,000,000 = 12.5 ms.
		float timeConsum = (endTimeMillis-startTimeMillis)/(1000*1000f);

		String idsInfo = "support: " +  (isSupport ? "true" : "false")
				+ "\nlimit: " + (isLimited ? "true" : "false")
				+ "\nOAID: " + oaid
				+ "\nVAID: " + vaid
				+ "\nAAID: " + aaid
				+ "\nTime Consume: " + timeConsum +"ms\n";
		Log.d(TAG,"onSupport: ids: \n" + idsInfo);
		Log.d(TAG,"onSupport: oaid: \n" + oaid);
		// Flags are stored before the updater runs, so onIdsValid can already read getIsSupported
		// and getIsLimited.
		setIsSupported(isSupport);
		setIsLimited(isLimited);
		setSupportRequestOAIDPermission(idSupplier.isSupportRequestOAIDPermission());


		// oaid is passed through as returned and may be null.
		appIdsUpdater.onIdsValid(oaid);
	}

	/**
	 * Appends '\n' after every line, so "A\r\nB" becomes "A\nB\n"; any IOException yields an empty
	 * string instead of throwing.
	 */
	public static String loadPemFromAssetFile(Context ctx, String certName){
		try (InputStream is = ctx.getAssets().open(certName);
			 BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
			String line;
			StringBuilder builder = new StringBuilder();
			while((line = br.readLine()) != null) {
				builder.append(line);
				builder.append('\n');
			}
			return builder.toString();
		} catch (IOException e) {
			Log.e(TAG, "loadPemFromAssetFile failed");
		}
		return "";
	}

	public long getTimeConsume(){
		return endTimeMillis-startTimeMillis;
	}

	public void requestOAIDPermission(Context context, IPermissionCallbackListener listener){
		MdidSdkHelper.requestOAIDPermission(context, listener);
	}

	/**
	 * 是否支持OAID 【调用是否成功】
	 * @return 是否支持OAID : 是否调用成功
	 */
	public boolean getIsSupported()
	{
		return isSupported;
	}

	public boolean setIsSupported(boolean isSupported)
	{
		// Returns the value just assigned.
		return this.isSupported = isSupported;
	}

	public boolean getIsLimited()
	{
		return isLimited;
	}


	public boolean setIsLimited(boolean isLimited)
	{
		return this.isLimited = isLimited;
	}

	public boolean getIsSupportRequestOAIDPermission()
	{
		return isSupportRequestOAIDPermission;
	}

	public void setSupportRequestOAIDPermission(boolean supportRequestOAIDPermission)
	{
		isSupportRequestOAIDPermission = supportRequestOAIDPermission;
	}


}
