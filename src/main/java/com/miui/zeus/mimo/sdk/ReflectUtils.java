/*
 * Static reflection helpers that read and write fields and call methods by name, private ones
 * included, by looking the member up, calling setAccessible(true) where they do, and then getting,
 * setting or invoking it. Each method first asks PatchProxy with the shared changeQuickRedirect
 * and, when the result is marked supported, returns that result without running its own lookup.
 * Lookups start from the target's runtime class, from an explicitly passed declaring class, or
 * from a walk up the superclass chain. Failures surface as checked reflection exceptions, except
 * that findFieldInHierarchy and getFieldValueInHierarchy report a missing field as null.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import mimo.text.codec.StringDecoder;

public class ReflectUtils {
    /**
     * Static and passed to PatchProxy by every helper below before it does its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Finds a method declared directly on the target's runtime class, of any access level but not
     * inherited, then makes it accessible and invokes it. returnType only reaches the patch proxy:
     * the cast to T is unchecked, so a mismatch shows up as a ClassCastException where the caller
     * uses the value. Anything the invoked method throws arrives wrapped in
     * InvocationTargetException.
     */
    public static <T> T invokeDeclaredMethodAs(Object target, Class<T> returnType, String name, Class<?>[] parameterTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, returnType, name, parameterTypes, args}, null, changeQuickRedirect, true, 2661, new Class[]{Object.class, Class.class, String.class, Class[].class, Object[].class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        Method declaredMethod = target.getClass().getDeclaredMethod(name, parameterTypes);
        declaredMethod.setAccessible(true);
        return (T) declaredMethod.invoke(target, args);
    }

    /**
     * getMethod sees only public methods but includes inherited ones, so a public method defined
     * in a superclass is found here, while invokeDeclaredMethodAs would throw
     * NoSuchMethodException for it.
     */
    public static <T> T invokePublicMethodAs(Object target, Class<T> returnType, String name, Class<?>[] parameterTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, returnType, name, parameterTypes, args}, null, changeQuickRedirect, true, 2662, new Class[]{Object.class, Class.class, String.class, Class[].class, Object[].class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        Method method = target.getClass().getMethod(name, parameterTypes);
        method.setAccessible(true);
        return (T) method.invoke(target, args);
    }

    /**
     * getField sees only public fields, inherited ones included; a private field raises
     * NoSuchFieldException.
     */
    public static Object getPublicFieldValue(Object target, String name) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, name}, null, changeQuickRedirect, true, 2673, new Class[]{Object.class, String.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        Field field = target.getClass().getField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * Searches the runtime class and then each superclass, so a private field declared in a parent
     * is reachable. A null return is ambiguous: either no class in the chain declares the field,
     * or the field itself holds null.
     */
    public static Object getFieldValueInHierarchy(Object target, String name) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, name}, null, changeQuickRedirect, true, 2676, new Class[]{Object.class, String.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        Field field = findFieldInHierarchy(target.getClass(), name);
        if (field == null) {
            return null;
        }
        // Needed because findFieldInHierarchy returns the Field without making it accessible;
        // without this step, reading a private field would raise IllegalAccessException.
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * Same lookup as invokeDeclaredMethodAs, but the result is untyped; a void method yields null.
     */
    public static Object invokeDeclaredMethod(Object target, String name, Class<?>[] parameterTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, name, parameterTypes, args}, null, changeQuickRedirect, true, 2663, new Class[]{Object.class, String.class, Class[].class, Object[].class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        Method declaredMethod = target.getClass().getDeclaredMethod(name, parameterTypes);
        declaredMethod.setAccessible(true);
        return declaredMethod.invoke(target, args);
    }

    /**
     * Unlike the other method helpers, this one skips setAccessible, so normal Java access checks
     * apply when the method is invoked.
     */
    public static Object invokePublicMethod(Object target, String name, Class<?>[] parameterTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, name, parameterTypes, args}, null, changeQuickRedirect, true, 2664, new Class[]{Object.class, String.class, Class[].class, Object[].class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return target.getClass().getMethod(name, parameterTypes).invoke(target, args);
    }

    /**
     * Looks the method up on declaringClass instead of the target's class, which reaches private
     * methods declared in a superclass. target must be an instance of declaringClass or invoke
     * throws IllegalArgumentException; a null target works only for static methods.
     */
    public static Object invokeDeclaredMethodOf(Object target, String name, Class<?> declaringClass, Class<?>[] parameterTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, name, declaringClass, parameterTypes, args}, null, changeQuickRedirect, true, 2665, new Class[]{Object.class, String.class, Class.class, Class[].class, Object[].class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        Method declaredMethod = declaringClass.getDeclaredMethod(name, parameterTypes);
        declaredMethod.setAccessible(true);
        return declaredMethod.invoke(target, args);
    }

    /**
     * Searches only the runtime class's own fields, so a field inherited from a parent throws
     * NoSuchFieldException. Primitive values come back boxed; for example, an int field is
     * returned as an Integer.
     */
    public static Object getDeclaredFieldValue(Object target, String name) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, name}, null, changeQuickRedirect, true, 2672, new Class[]{Object.class, String.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        Field declaredField = target.getClass().getDeclaredField(name);
        declaredField.setAccessible(true);
        return declaredField.get(target);
    }

    /**
     * Passes null as the receiver, so the named method must be static; an instance method would
     * make invoke throw NullPointerException.
     */
    public static <T> T invokeStaticDeclaredMethodAs(Class<?> clazz, Class<T> returnType, String name, Class<?>[] parameterTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz, returnType, name, parameterTypes, args}, null, changeQuickRedirect, true, 2666, new Class[]{Class.class, Class.class, String.class, Class[].class, Object[].class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        Method declaredMethod = clazz.getDeclaredMethod(name, parameterTypes);
        declaredMethod.setAccessible(true);
        return (T) declaredMethod.invoke(null, args);
    }

    /**
     * Reads a static field declared on clazz itself; static fields inherited from a superclass are
     * not searched.
     */
    public static Object getStaticFieldValue(Class<?> clazz, String name) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz, name}, null, changeQuickRedirect, true, 2679, new Class[]{Class.class, String.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        Field declaredField = clazz.getDeclaredField(name);
        declaredField.setAccessible(true);
        return declaredField.get(null);
    }

    /**
     * Same lookup and null receiver as invokeStaticDeclaredMethodAs, without the typed cast.
     */
    public static Object invokeStaticMethod(Class<?> clazz, String name, Class<?>[] parameterTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz, name, parameterTypes, args}, null, changeQuickRedirect, true, 2667, new Class[]{Class.class, String.class, Class[].class, Object[].class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        Method declaredMethod = clazz.getDeclaredMethod(name, parameterTypes);
        declaredMethod.setAccessible(true);
        return declaredMethod.invoke(null, args);
    }

    /**
     * Writes into a field declared on the target's runtime class. Field.set unboxes values for
     * primitive fields, so passing null or a value of the wrong type raises
     * IllegalArgumentException.
     */
    public static void setDeclaredFieldValue(Object target, String name, Object value) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        if (PatchProxy.proxy(new Object[]{target, name, value}, null, changeQuickRedirect, true, 2668, new Class[]{Object.class, String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Field declaredField = target.getClass().getDeclaredField(name);
        declaredField.setAccessible(true);
        declaredField.set(target, value);
    }

    /**
     * Resolves the field on declaringClass, which lets a caller write a parent's private field
     * through a subclass instance.
     */
    public static void setFieldValue(Object target, Class<?> declaringClass, String name, Object value) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        if (PatchProxy.proxy(new Object[]{target, declaringClass, name, value}, null, changeQuickRedirect, true, 2669, new Class[]{Object.class, Class.class, String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Field declaredField = declaringClass.getDeclaredField(name);
        declaredField.setAccessible(true);
        declaredField.set(target, value);
    }

    /**
     * Returns the Method already made accessible instead of invoking it, so callers can invoke it
     * repeatedly without another lookup; the isAccessible check only skips a redundant
     * setAccessible call.
     */
    public static Method findDeclaredMethod(Object target, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, name, parameterTypes}, null, changeQuickRedirect, true, 2670, new Class[]{Object.class, String.class, Class[].class}, Method.class);
        if (result.isSupported) {
            return (Method) result.result;
        }
        Method declaredMethod = target.getClass().getDeclaredMethod(name, parameterTypes);
        if (!declaredMethod.isAccessible()) {
            declaredMethod.setAccessible(true);
        }
        return declaredMethod;
    }

    /**
     * Unlike findFieldInHierarchy, this walks the chain in a loop, makes the found field
     * accessible, and throws instead of returning null. Example: for a field declared only in the
     * direct superclass, the first getDeclaredField fails, clazz moves to the parent, and the
     * second attempt returns the field.
     */
    public static Field findField(Object target, String name) throws NoSuchFieldException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, name}, null, changeQuickRedirect, true, 2671, new Class[]{Object.class, String.class}, Field.class);
        if (result.isSupported) {
            return (Field) result.result;
        }
        // Walk up the class hierarchy until the field is found
        Class<?> clazz = target.getClass();
        while (clazz != null) {
            try {
                Field declaredField = clazz.getDeclaredField(name);
                if (!declaredField.isAccessible()) {
                    declaredField.setAccessible(true);
                }
                return declaredField;
            } catch (NoSuchFieldException e) {
                // Past Object, getSuperclass returns null, which ends the loop and falls through
                // to the exception below.
                clazz = clazz.getSuperclass();
            }
        }
        // The message combines the field name with the target's class.
        throw new NoSuchFieldException(StringDecoder.decode(new byte[]{}, "") + name + StringDecoder.decode(new byte[]{}, "") + String.valueOf(target.getClass()));
    }

    /**
     * Typed form of getDeclaredFieldValue; valueType is never checked against the field, so the
     * unchecked cast leaves any mismatch to surface at the caller.
     */
    public static <T> T getDeclaredFieldValueAs(Object target, String name, Class<T> valueType) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, name, valueType}, null, changeQuickRedirect, true, 2674, new Class[]{Object.class, String.class, Class.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        Field declaredField = target.getClass().getDeclaredField(name);
        declaredField.setAccessible(true);
        return (T) declaredField.get(target);
    }

    /**
     * Reads through declaringClass, so a field declared in a superclass can be read, and when a
     * subclass declares a field with the same name, the chosen class's field is the one read.
     */
    public static Object getFieldValueOf(Object target, Class<?> declaringClass, String name) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, declaringClass, name}, null, changeQuickRedirect, true, 2675, new Class[]{Object.class, Class.class, String.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        Field declaredField = declaringClass.getDeclaredField(name);
        declaredField.setAccessible(true);
        return declaredField.get(target);
    }

    /**
     * Recursive search up the chain. The Field it returns is not made accessible, so callers must
     * do that before reading a private field.
     */
    public static Field findFieldInHierarchy(Class<?> clazz, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz, name}, null, changeQuickRedirect, true, 2677, new Class[]{Class.class, String.class}, Field.class);
        if (result.isSupported) {
            return (Field) result.result;
        }
        // Also covers a null argument; past Object, getSuperclass returns null, which ends the
        // recursion with null instead of an exception.
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            return findFieldInHierarchy(clazz.getSuperclass(), name);
        }
    }

    /**
     * Writes a static field declared on clazz; because the receiver is null, naming an instance
     * field raises NullPointerException.
     */
    public static void setStaticFieldValue(Class<?> clazz, String name, Object value) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        if (PatchProxy.proxy(new Object[]{clazz, name, value}, null, changeQuickRedirect, true, 2678, new Class[]{Class.class, String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Field declaredField = clazz.getDeclaredField(name);
        declaredField.setAccessible(true);
        declaredField.set(null, value);
    }

    /**
     * Typed static read; the cast is unchecked, as in getDeclaredFieldValueAs.
     */
    public static <T> T getStaticFieldValueAs(Class<?> clazz, String name, Class<T> valueType) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz, name, valueType}, null, changeQuickRedirect, true, 2680, new Class[]{Class.class, String.class, Class.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        Field declaredField = clazz.getDeclaredField(name);
        declaredField.setAccessible(true);
        return (T) declaredField.get(null);
    }

    /**
     * Same behaviour as invokeDeclaredMethodOf, with the declaring class passed first.
     */
    public static Object invokeDeclaredMethodOnInstance(Class<? extends Object> declaringClass, Object target, String name, Class<?>[] parameterTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{declaringClass, target, name, parameterTypes, args}, null, changeQuickRedirect, true, 2681, new Class[]{Class.class, Object.class, String.class, Class[].class, Object[].class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        Method declaredMethod = declaringClass.getDeclaredMethod(name, parameterTypes);
        declaredMethod.setAccessible(true);
        return declaredMethod.invoke(target, args);
    }
}
