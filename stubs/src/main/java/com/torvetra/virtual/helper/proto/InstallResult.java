// Stand-in for the virtual-app engine (not rebuilt here): the outcome of an install into the space.
package com.torvetra.virtual.helper.proto;

public class InstallResult {
    public boolean isSuccess;
    public boolean isUpdate;
    public boolean isFirst;
    public boolean dependSystem;
    public String packageName;
    public String error;
}
