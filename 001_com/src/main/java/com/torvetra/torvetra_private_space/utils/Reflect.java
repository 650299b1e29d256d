/*
 * Reads fields and calls methods by name through reflection, including private members declared on
 * superclasses. Each public overload fills in the missing class or instance and delegates to the
 * three-argument get or the five-argument invoke. Those two search the class and then each
 * superclass up to Object, make the member they find accessible, and read or call it. Passing a
 * null instance with a class reaches static members, while a null class or null instance returns
 * null instead of throwing.
 */
package com.torvetra.torvetra_private_space.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Reflect {

    public static <T> T get(Object instance, String name) throws
        IllegalAccessException, NoSuchFieldException {
        if(instance == null){
            return null;
        }

        // Uses the runtime class, so the lookup starts from the object's concrete subclass rather
        // than a declared type.
        return  (T)get(instance.getClass(), instance, name);
    }

    public static <T> T get(Class clz, String name) throws
        IllegalAccessException, NoSuchFieldException {
        return (T)get(clz, null, name);
    }

    public static <T> T get(Class clz, Object instance, String name) throws
        IllegalAccessException, NoSuchFieldException {

        if(clz == null){
            return null;
        }

        Field field = null;
        Class superClass = clz;
        while (true){
            try {
                // getField finds public fields, including inherited ones; getDeclaredField then
                // covers any access level but only on this exact class, which is why the loop
                // walks upward.
                field = superClass.getField(name);
            }catch (NoSuchFieldException e){
                // If this also fails on the topmost class, NoSuchFieldException propagates to the caller.
                try {
                    field = superClass.getDeclaredField(name);
                }catch (NoSuchFieldException e2){
                    // Only a class with no superclass, normally Object, ends the search with an
                    // exception; otherwise the loop moves on to the parent.
                    if(superClass.getSuperclass() == null){
                        throw e2;
                    }
                }
            }

            if(field != null){
                break;
            }

            if(superClass == Object.class){
                break;
            }
            superClass = superClass.getSuperclass();

        }

        if(field != null){
            accessible(field);
        }

        // A null instance works here only for static fields; for an instance field, Field.get
        // throws NullPointerException.
        return  (T)field.get(instance);
    }

    public static <T> T invoke(Object instance, String name, Class[] paramTypes, Object[] params) throws InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        if(instance  == null){
            return null;
        }
        return (T)invoke(instance.getClass(), instance, name, paramTypes,  params);
    }

    public static <T> T invoke(Class clz, String name, Class[] paramTypes, Object[] params) throws InvocationTargetException, IllegalAccessException, NoSuchMethodException {
       return (T)invoke(clz, null, name, paramTypes,  params);
    }

    public static <T> T invoke(Class clz, Object instance, String name, Class[] paramTypes, Object[] params) throws InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        if(clz  == null){
            return null;
        }

        Method method = null;
        Class superClass = clz;
        while (true){
            try {
                // Uses the same public-then-declared lookup as get; paramTypes must equal the
                // declared parameter types exactly, since no widening or boxing is applied.
                method = superClass.getMethod(name, paramTypes);
            }catch (NoSuchMethodException e){
                try {
                    method = superClass.getDeclaredMethod(name, paramTypes);
                }catch (NoSuchMethodException e2){
                    if(superClass.getSuperclass() == null){
                        throw e2;
                    }
                }
            }

            if(method != null){
                break;
            }

            if(superClass == Object.class){
                break;
            }
            superClass = superClass.getSuperclass();
        }
        if(method != null){
            accessible(method);
        }

        // Anything thrown by the target method arrives wrapped in InvocationTargetException.
        return (T)method.invoke(instance,  params);
    }

    private static void accessible(Field field) {
        if (!field.isAccessible()) {
            field.setAccessible(true);
        }
    }

    private static void accessible(Method method) {
        if (!method.isAccessible()) {
            method.setAccessible(true);
        }
    }
}
