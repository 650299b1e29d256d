/*
 * Holds a reflective handle to the static VMRuntime.getCurrentInstructionSet, resolved by class
 * and method name.
 */
package torvetra;

import mirror.RefStaticMethod;

/**
 * The hidden dalvik.system.VMRuntime.getCurrentInstructionSet().
 */
public class VMRuntimeMirror {
    public static final RefStaticMethod<String> getCurrentInstructionSet =
            new RefStaticMethod<>("dalvik.system.VMRuntime", "getCurrentInstructionSet");
}
