/*
 * Checks which companion learning apps are installed and opens either those apps or their store
 * pages. Three scan methods compare every installed package name, ignoring case, against lists in
 * BaseApplication. Each match sets a true flag in a per-instance Boolean array, at the position of
 * the matched name in its list. The launch helpers try a pro package and then a lite one, starting
 * it with the word in the CARACTERER_TO_OPEN extra, and otherwise fall back to a store page.
 * Building or opening a store intent first saves a download flag through GamificationUtil.
 */
package com.cyrodor.chineseandroidlibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter;
import com.cyrodor.chineseandroidlibrary.gamification.GamificationUtil;
import com.cyrodor.chineseandroidlibrary.mvp.util.ChineseUrl;

import java.util.List;

@Deprecated
public class ChineseApps {

	private List<PackageInfo> applications;
	/**
	 * Index i matches BaseApplication.paquetesAppsHsk[i], so the array needs at least as many
	 * slots as that list. Flags are only ever set to true and never cleared, so repeated scans on
	 * one instance accumulate.
	 */
	private final Boolean[] appsInstaladasHsk = new Boolean[] {
		      false, false, false, false, false, false, false, 
		}; 
	
	/**
	 * Written only through markInstalledApp, and only when APP_ID is above 7.
	 */
	private final Boolean[] appsInstaladasYct = new Boolean[] {
		      false, false, false, false, 
		}; 

	//Mas Niveles
	private final Boolean[] appsInstaladasMasNiveles = new Boolean[] {
			      false, false, false, false, false, false, false, false, false, false, false, false, 
	}; 
	
	
	/**
	 * Returns the field itself rather than a copy, so callers see, and can alter, the state that
	 * later scans build on.
	 */
	public Boolean[] getInstalledAppNamesHsk(Context context) {
		PackageManager pm = context.getPackageManager();
		applications = pm.getInstalledPackages(0);
		for (PackageInfo pi : applications) {
			for (int position = 0; position < BaseApplication.paquetesAppsHsk.length; position++){
				if (pi.applicationInfo.packageName.equalsIgnoreCase(BaseApplication.paquetesAppsHsk[position])){
					// Always writes into the Hsk array, whatever the APP_ID.
					appsInstaladasHsk[position] = true;
					// Jumping the index to the length ends the inner loop at the first match, like
					// a break.
					position = BaseApplication.paquetesAppsHsk.length;
				}
			}
		}
		
		return appsInstaladasHsk;
	}
	
	/**
	 * With APP_ID at 7 or below, matches from this list are written into the Hsk array, so the
	 * returned Yct array gains nothing from this call.
	 */
	public Boolean[] getInstalledAppNamesYct(Context context) {
		PackageManager pm = context.getPackageManager();
		applications = pm.getInstalledPackages(0);
		for (PackageInfo pi : applications) {
			for (int position = 0; position < BaseApplication.paquetesAppsYct.length; position++){
				if (pi.applicationInfo.packageName.equalsIgnoreCase(BaseApplication.paquetesAppsYct[position])){
					markInstalledApp(position);
					position = BaseApplication.paquetesAppsYct.length;
				}
			}
		}
		
		return appsInstaladasYct;
	}
	
	/**
	 * Same nested scan, but its marker has no APP_ID check, so flags always land in this list's
	 * own array.
	 */
	public Boolean[] getInstalledAppNamesMasNiveles(Context context) {
		PackageManager pm = context.getPackageManager();
		applications = pm.getInstalledPackages(0);
		for (PackageInfo pi : applications) {
			for (int position = 0; position < BaseApplication.paquetesAppsMasNiveles.length; position++){
				if (pi.applicationInfo.packageName.equalsIgnoreCase(BaseApplication.paquetesAppsMasNiveles[position])){
					markInstalledAppMasNiveles(position);
					position = BaseApplication.paquetesAppsMasNiveles.length;
				}
			}
		}
		
		return appsInstaladasMasNiveles;
	}
	
	
	/**
	 * The target array depends on APP_ID, not on which list matched. Only the Yct scan uses it.
	 */
	private void markInstalledApp(int position) {
		if (BaseApplication.APP_ID > 7){
			//solo en Yct
			appsInstaladasYct[position] = true;
		}else{
			//Solo en HSK
			appsInstaladasHsk[position] = true;
		}
	}
	
	private void markInstalledAppMasNiveles(int position) {
		appsInstaladasMasNiveles[position] = true;
	}
	
	/**
	 * Stops at the first case-insensitive match, and returns false when no installed package has
	 * that name.
	 */
	public boolean isDictionaryProInstalled(Context context) {
		PackageManager pm = context.getPackageManager();
		applications = pm.getInstalledPackages(0);
		for (PackageInfo pi : applications) {
			if (pi.applicationInfo.packageName.equalsIgnoreCase("es.cyrodor.hskdictionarypro")){
				return true;
			}
		}

		return false;
	}
	
	public boolean isDictionaryLiteInstalled(Context context) {
		PackageManager pm = context.getPackageManager();
		applications = pm.getInstalledPackages(0);
		for (PackageInfo pi : applications) {
			if (pi.applicationInfo.packageName.equalsIgnoreCase("es.cyrodor.hskdictionarylite")){
				return true;
			}
		}

		return false;
	}
	
	
	
	/**
	 * Static and working on a local list, so it reads and writes no instance state.
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> applicationsAux = pm.getInstalledPackages(0);
		for (PackageInfo pi : applicationsAux) {
			if (pi.applicationInfo.packageName.equalsIgnoreCase(packageName)){
				return true;
			}
		}

		return false;
	}
	
	/**
	 * The download flag is saved before the start attempt, so it is recorded even when no app
	 * handles the URI; that failure is only printed.
	 */
	public void viewAppOnMarket(Context context, String uriMarket) {
		GamificationUtil.getInstance().saveDownloadFlag(context);
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uriMarket));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try{
			context.startActivity(i);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Saves the download flag when the intent is built, whether or not the caller ever starts it.
	 */
	public Intent getViewAppOnMarketIntent(Context context, String uriMarket) {
		GamificationUtil.getInstance().saveDownloadFlag(context);
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uriMarket));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setData(Uri.parse(uriMarket));
		return i;
	}

	public Intent getViewChineseAppsOnMarketIntent(Context context) {
		GamificationUtil.getInstance().saveDownloadFlag(context);
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Around+Pixels"));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setData(Uri.parse("market://search?q=pub:Around+Pixels"));
		return i;
	}
	
	/**
	 * Tries the pro dictionary first, then the lite one, and otherwise opens the lite dictionary's
	 * store page. If a package is installed but has no launch intent, nothing is opened and there
	 * is no store fallback.
	 */
	public void openWordInDictionaryApp(Context context, String caracterToOpen) {
		try{
			if (isDictionaryProInstalled(context)){
				Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage("es.cyrodor.hskdictionarypro");
				if (LaunchIntent != null) {
					LaunchIntent.putExtra("CARACTERER_TO_OPEN", caracterToOpen);
					context.startActivity(LaunchIntent);
				}
			}else if (isDictionaryLiteInstalled(context)){
				Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage("es.cyrodor.hskdictionarylite");
				if (LaunchIntent != null) {
					LaunchIntent.putExtra("CARACTERER_TO_OPEN", caracterToOpen);
					context.startActivity(LaunchIntent);
				}
			}else{
				ChineseApps channeseApps = new ChineseApps();
				channeseApps.viewAppOnMarket(context, "market://details?id=es.cyrodor.hskdictionarylite");
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Follows the same pro, lite, store order, keyed by the character's HSK level, and always
	 * sends the simplified form. Example: level 1 launches es.hsk.ap if present, while the lite
	 * lookup has no level-1 case and falls back to es.hskfree.ap, which is also the store target.
	 */
	public void openWordInOtherHskApp(Context context, ChineseCharacter character) {
		try{
			if (isAppInstalled(context, getAppPackage(character.getHskLevel(), true))){
				Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(getAppPackage(character.getHskLevel(), true));
				if (LaunchIntent != null) {
					LaunchIntent.putExtra("CARACTERER_TO_OPEN", character.getSimplified());
					context.startActivity(LaunchIntent);
				}
			}else if (isAppInstalled(context, getAppPackage(character.getHskLevel(), false))){
				Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(getAppPackage(character.getHskLevel(), false));
				if (LaunchIntent != null) {
					LaunchIntent.putExtra("CARACTERER_TO_OPEN", character.getSimplified());
					context.startActivity(LaunchIntent);
				}
			}else{
				ChineseApps channeseApps = new ChineseApps();
				channeseApps.viewAppOnMarket(context, ChineseUrl.Companion.getChineseAppMarketUrl(getAppPackage(character.getHskLevel(), false)));
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Pro has packages for levels 1 to 7 and lite for levels 2 to 7. Any other level, such as 0 or
	 * 8, gives the free package under either flag.
	 */
	public static String getAppPackage(int hskLevel, boolean pro){
		String packageApp;
		if (pro){
			switch (hskLevel) {
			case 1: packageApp = "es.hsk.ap"; break;
			case 2: packageApp = "es.cyrodor.hsk2pro"; break;
			case 3: packageApp = "es.cyrodor.hsk3pro"; break;
			case 4: packageApp = "es.cyrodor.hsk4pro"; break;
			case 5: packageApp = "es.cyrodor.hsk5pro"; break;
			case 6: packageApp = "es.cyrodor.hskclpro"; break;
			case 7: packageApp = "es.cyrodor.hsknumberspro"; break;
			default:  packageApp = "es.hskfree.ap"; break;
			}
		}else{
			switch (hskLevel) {
			case 2: packageApp = "es.cyrodor.hsk2lite"; break;
			case 3: packageApp = "es.cyrodor.hsk3lite"; break;
			case 4: packageApp = "es.cyrodor.hsk4lite"; break;
			case 5: packageApp = "es.cyrodor.hsk5lite"; break;
			case 6: packageApp = "es.cyrodor.hskcllite"; break;
			case 7: packageApp = "es.cyrodor.hsknumberslite"; break;
			default:  packageApp = "es.hskfree.ap"; break;
			}
		}
		return packageApp;
	}

}
