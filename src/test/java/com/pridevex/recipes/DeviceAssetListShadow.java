package com.pridevex.recipes;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.TreeSet;

import static android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE;

/**
 * Mends a fault of the host: Robolectric lists the files of sub-folders ("A/thumb.png") where a
 * device lists a folder's direct children ("A").
 */
@Implements(value = AssetManager.class, minSdk = UPSIDE_DOWN_CAKE)
public class DeviceAssetListShadow extends ShadowArscAssetManager14 {

	@Implementation
	protected static String[] nativeList(long ptr, String path) throws IOException {
		String[] names = ShadowArscAssetManager14.nativeList(ptr, path);
		if (names == null)
			return null;
		TreeSet<String> children = new TreeSet<String>();
		for (String name : names)
			children.add(name.split("/")[0]);
		return children.toArray(new String[0]);
	}
}
