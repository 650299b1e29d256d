/*
 * Generic single-method interface producing a T; PluginInfoCache passes one that builds a
 * PluginAppInfoParser.
 */
package torvetra;

/**
 * Factory工厂接口
 */
public interface Factory<T> {
    T create();
}
