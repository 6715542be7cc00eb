/*
 * Wraps one Activity and the default Bluetooth adapter to work with an external SAC package. It
 * switches Bluetooth on or off and checks whether that package is installed as a non-system app.
 * It opens the package's download link and starts its services for a user-ID lookup or an inhalt
 * check, passing the credentials given at construction. The Activity supplies the package manager,
 * startActivity and startService, so every call that uses it needs a non-null Activity.
 * startMainApp asks a yes/no question and, on yes, opens the scan activity after a delay.
 */
package com.pririren.ui.view.bluebooth_beacon;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;

public class AirIdExpand 
{	
	/**
	 * These broadcast action strings are public for callers; this class neither sends nor receives
	 * them.
	 */
	public static final String BR_USER_ID_SERVICE = "net.air_id.android.check_start";//开启线程广播ID
	public static final String BR_EXP_RESOLVE_SERVICE = "net.air_id.android.RESOLVE_EXP";//进行inhalt检测广播ID
	
	/**
	 * Request code for the source-code scan; nothing in this class reads it.
	 */
	public static final byte REQUESR_SAC_SCAN = 0x1f;//扫源码
	
	private static final String msSAC_DOWNLOAD_PATH = "https://api.air-id.net/download/SAC_RESOLVE.apk";//下载SCA路径
	
	private Activity moAT = null;
	/**
	 * Package name used both to find the installed SAC app and to make the service intents
	 * explicit.
	 */
	private static final String msPACKAGE = "net.air_id.android.SAC_RESOLVE";//软件包名
	private BluetoothAdapter mBT = null;//蓝牙
	private String msAuthCode = null; 
	private String msAppId = null ; 
	private String msPasscode = null ;
	
	/**
	 * 
	 * @param act 
	 * @param sAuthCode
	 * @param sAppId
	 * @param sPasscode
	 */
	public AirIdExpand( Activity act,String sAuthCode,String sAppId,String sPasscode )
	{
		// getDefaultAdapter returns null on a device without Bluetooth, and the Bluetooth methods
		// below call mBT directly.
		mBT = BluetoothAdapter.getDefaultAdapter();
		moAT = act;
		msAuthCode = sAuthCode;
		msAppId = sAppId;
		msPasscode = sPasscode;
	}
	
	/********************
	 * 开启蓝牙
	 *******************/
	public void StartBluetooth()
	{
		// enable() is requested only when the adapter is off; the switch happens asynchronously,
		// so getBluetoothState may still report false right after.
		if( !mBT.isEnabled() )
		{
			mBT.enable();
		}
	}
	
	/********************
	 * 关闭蓝牙
	 *******************/
	public void CloseBluetooth()
	{
		if( mBT.isEnabled() )
		{
			mBT.disable();
		}
	}
	
	/********************
	 * 检查蓝牙状态
	 *******************/
	public boolean getBluetoothState()
	{
		return mBT.isEnabled();
	}
	
	/*******************
	 * 判断SCA软件包存在
	 ******************/
	public boolean isExistPackage()
	{
		final PackageManager packageManager = moAT.getPackageManager();
		boolean bRet = false; 
		List<PackageInfo> packs = packageManager.getInstalledPackages(0);
		
		for( int i = 0, iSize = packs.size(); i < iSize; i++ )
		{
			PackageInfo p = packs.get(i);
			// Entries with no version name, system apps and other package names are skipped, so
			// the SAC package installed as a system app yields false.
			if( p.versionName == null )
			{
				continue;
			}
			if( ( p.applicationInfo.flags&ApplicationInfo.FLAG_SYSTEM ) > 0  )
			{
				continue;
			}
			if( !p.packageName.equals(msPACKAGE))
			{
				continue;
			}
			
			// Stops at the first match; an empty package list skips the loop and returns false.
			bRet = true; 
			break;
		}
		
		return bRet;
	}
	
	/******************
	 * 加载SAC软件包  
	 *****************/
	public void InstallPackage()
	{
		// Hands the download link to whichever app handles ACTION_VIEW for it; this method does
		// not install anything itself.
		Uri uri= Uri.parse( msSAC_DOWNLOAD_PATH );  
		Intent it = new Intent(Intent.ACTION_VIEW, uri);  
		moAT.startActivity(it);
	}
	
	/*******************
	 * 开启服务获得用户ID
	 ******************/
	public void startGetUserID()
	{
			Bundle bundle=new Bundle();
			Intent intent=new Intent();
			// The service is the SAC package's: naming the package makes the intent explicit, which
			// startService requires from Android 5 on.
			intent.setAction("net.air_id.android.get_user_id");
			intent.setPackage(msPACKAGE);
			// This call sends only the tag "ExternalCall-GetUserID", with no credentials.
			bundle.putString("RESOLVE", "ExternalCall-GetUserID");
			intent.putExtras(bundle);
		    moAT.startService(intent); //调用这个服务
	}

	/*******************
	 * 开启inhalt检测
	 ******************/
	public void startResolveSearch()
	{
		Bundle bundle=new Bundle();
		Intent intent=new Intent();
		// Unlike startGetUserID, this also sends the auth code, app id and passcode from the
		// constructor; a null given there is sent as null.
		intent.setAction("net.air_id.android.exp_resolve");
		intent.setPackage(msPACKAGE);
		bundle.putString("RESOLVE", "ExternalCall-RESOLVE");
		bundle.putString("AUTH_CODE",msAuthCode );
		bundle.putString("APP_ID",msAppId);
		bundle.putString("PASSCODE",msPasscode);
		intent.putExtras(bundle);
		moAT.startService(intent); //调用这个服务
	}
	
	
	/****************
	 * 返回主界面的方法
	 ***************/
	public void startMainApp( )
	{
	        AlertDialog.Builder dialog = new AlertDialog.Builder( moAT );
	        dialog.setTitle("Softer Update");
	        dialog.setMessage("Are you need to upgrade?");

	        dialog.setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {

	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	                // The scan activity is started 3000 ms later, without blocking the UI thread.
	                new Handler().postDelayed(new Runnable() {
	                    public void run() {
	                        // The intent names only an action, so startActivity throws
	                        // ActivityNotFoundException if no installed activity declares it.
	                        moAT.startActivity(new Intent("net.air_id.android.SCAN"));
	                    }
	                }, 3000);
	            }
	        });

	        // No does nothing beyond the dialog's own dismissal.
	        dialog.setNeutralButton("No",new android.content.DialogInterface.OnClickListener(){

	            @Override
	            public void onClick(DialogInterface dialog,int which){

	            }
	        });

	        // With cancelable off, back and outside touches cannot close the dialog; only Yes or
	        // No do.
	        dialog.setCancelable(false);
	        dialog.create();
	        dialog.show();
	}
}
