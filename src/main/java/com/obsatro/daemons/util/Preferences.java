/*
 * Saves a map of string lists as JSON in the app's private shared preferences, then reads it back
 * or removes it. Each entry's key is the package name plus a caller-given id. All three public
 * methods get that name from getPackageName, so they use the same preferences file and the same
 * key.
 */
package com.obsatro.daemons.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class Preferences
{
	public static void putMap(final Context context, final String id, final HashMap<String, ArrayList<String>> map)
	{
		final String packagename = getPackageName(context);
		final Gson gson = new Gson();
		final String strObject = gson.toJson(map);
		// commit writes synchronously before returning; its success flag is ignored.
		getSharedPreferences(context, packagename).edit().putString(packagename + id, strObject).commit();
	}

	public static HashMap<String, ArrayList<String>> getMap(final Context context, final String id)
	{
		final String packagename = getPackageName(context);
		final String strObject = getSharedPreferences(context, packagename).getString(packagename + id, null);
		if (strObject == null)
		{
			// A missing entry gives a fresh empty map rather than null.
			return new HashMap<>();
		}

		// The anonymous TypeToken subclass keeps the generic type so Gson rebuilds ArrayList
		// values rather than raw lists.
		final Type type = new TypeToken<HashMap<String, ArrayList<String>>>()
		{
		}.getType();
		return new Gson().fromJson(strObject, type);
	}

	public static void removeMap(final Context context, final String id)
	{
		getSharedPreferences(context, Preferences.getPackageName(context)).edit()
				.remove(Preferences.getPackageName(context) + id).commit();
	}

	private static String getPackageName(final Context context)
	{
		String packagename = "";
		try
		{
			final PackageInfo packageinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			packagename = packageinfo.packageName;
		}
		catch (final PackageManager.NameNotFoundException e)
		{
			// The exception is only printed, so the caller still receives the initial value.
			e.printStackTrace();
		}
		return packagename;
	}

	private static SharedPreferences getSharedPreferences(final Context context, final String packagename)
	{
		return context.getSharedPreferences(packagename, Context.MODE_PRIVATE);
	}
}
