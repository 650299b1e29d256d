/*
 * Orders packages by the string CharacterParser.getSelling returns for each app's label. Strings
 * starting with an ASCII letter come before all others, and two strings in the same group compare
 * case-insensitively. Labels are loaded and converted again on every comparison.
 */
package com.torvetra.importapp;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Comparator;

public class PinyinAppManagerComparator implements Comparator<PackageInfo>{
    PackageManager mPackageManager;
    public PinyinAppManagerComparator(PackageManager packageManager){
        mPackageManager = packageManager;
    }
    @Override
    public int compare(PackageInfo item1, PackageInfo item2) {
        int ret = 0;
        String first = CharacterParser.getInstance().getSelling(
                item1.applicationInfo.loadLabel(mPackageManager).toString());
        String second = CharacterParser.getInstance().getSelling(
                item2.applicationInfo.loadLabel(mPackageManager).toString());
        // A label that converts to empty goes after all others.
        if(TextUtil.isEmpty(first) || TextUtil.isEmpty(second)){
            return TextUtil.isEmpty(first) ? (TextUtil.isEmpty(second) ? 0 : 1) : -1;
         }
        boolean bFisrt = false;
        boolean bSecond = false;
        // Only a-z and A-Z count as letters here; digits, punctuation and other scripts fall into
        // the second group. So "b" against "1" returns -1, and "b" sorts first.
        if((first.charAt(0)>='a' && first.charAt(0)<='z') || (first.charAt(0)>='A' && first.charAt(0)<='Z')){
            bFisrt = true;
        }
        if((second.charAt(0)>='a' && second.charAt(0)<='z') || (second.charAt(0)>='A' && second.charAt(0)<='Z')){
            bSecond = true;
        }
        if(bFisrt && bSecond){
            ret = first.compareToIgnoreCase(second);
        }else if(bFisrt){
            ret = -1;
        }else if(bSecond){
            ret = 1;
        }else{
            ret = first.compareToIgnoreCase(second);
        }
        return ret;
    }
}
