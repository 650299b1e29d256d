/*
 * Keeps a persisted set of package names in the private SharedPreferences file NEED_PACKAGE_OAT,
 * under key need_oat. addPackage adds a name, isPackageOutside tests membership and updatePackages
 * removes one. The two writers are synchronized on the class and use a blocking commit, so their
 * read-modify-write steps do not interleave.
 */
package com.torvetra.virtual.service.pm.worker;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvetra.virtual.client.core.VirtualCore;

import java.util.HashSet;
import java.util.Set;

public class NeedDex2Oat {

    public static synchronized void addPackage(String packageName) {
        SharedPreferences sharePre = VirtualCore.getCore().getContext().getSharedPreferences("NEED_PACKAGE_OAT", Context.MODE_PRIVATE);

        // copy: the set returned by SharedPreferences must not be modified
        Set<String> oats = new HashSet<String>(sharePre.getStringSet("need_oat",new HashSet<String>()));

        // Writes only when the name is new, so a duplicate add leaves the file untouched.
        if (!oats.contains(packageName)) {
            oats.add(packageName);
            sharePre.edit().putStringSet("need_oat", oats).commit();
        }
    }

    public static boolean isPackageOutside(String packageName) {
        SharedPreferences sharePre = VirtualCore.getCore().getContext().getSharedPreferences("NEED_PACKAGE_OAT", Context.MODE_PRIVATE);
        Set<String> oats = sharePre.getStringSet("need_oat",new HashSet<String>());

        // An empty set returns false without a lookup.
        if (oats != null && oats.size() >= 1) {
            return oats.contains(packageName);
        }

        return false;
    }

    public static synchronized boolean updatePackages(String packageName) {

        boolean ret = false;

        SharedPreferences sharePre = VirtualCore.getCore().getContext().getSharedPreferences("NEED_PACKAGE_OAT", Context.MODE_PRIVATE);

        // copy: the set returned by SharedPreferences must not be modified
        Set<String> oats = new HashSet<String>(sharePre.getStringSet("need_oat", new HashSet<String>()));

        if (oats.contains(packageName)) {
            // Returns true only when the name was present and removed; otherwise nothing is
            // written and false is returned.
            ret = oats.remove(packageName);
            sharePre.edit().putStringSet("need_oat", oats).commit();
        }
        return ret;

    }

}
