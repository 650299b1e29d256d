/*
 * Abstract base for named policies that answer a yes/no check for a package and one argument.
 */
package com.torvetra.virtual.client.hook.outside;

public abstract class BasePolicy {

    public abstract String getName();

    public abstract boolean check(String packageName, Object argv);
}
