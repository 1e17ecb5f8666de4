/*
 * Stand-in for the Unreal game's native library, which implements the six native methods of
 * com.caldevia.sdklibrary.manager.SDKServiceReturn. Unreal is the host engine and is not rebuilt:
 * each method only prints "Unreal <- name(argument)" through Java's System.out, so a run or a test
 * sees what the game received. The host loads it with System.loadLibrary("UE4").
 * See README "Stand-ins".
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void print_call(JNIEnv *env, const char *name, jstring argument) {
    const char *text = argument != NULL ? (*env)->GetStringUTFChars(env, argument, NULL) : "";
    size_t size = strlen(name) + strlen(text) + 16;
    char *line = malloc(size);
    snprintf(line, size, "Unreal <- %s(%s)", name, text);
    if (argument != NULL) {
        (*env)->ReleaseStringUTFChars(env, argument, text);
    }
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jfieldID out_field = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, system, out_field);
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
    free(line);
}

#define SDK_RETURN(name) Java_com_caldevia_sdklibrary_manager_SDKServiceReturn_##name

JNIEXPORT void JNICALL SDK_RETURN(nativeOnInitSuccess)(JNIEnv *env, jobject self, jstring json) {
    print_call(env, "nativeOnInitSuccess", json);
}

JNIEXPORT void JNICALL SDK_RETURN(nativeOnInitFail)(JNIEnv *env, jobject self) {
    print_call(env, "nativeOnInitFail", NULL);
}

JNIEXPORT void JNICALL SDK_RETURN(nativeOnLoginSuccess)(JNIEnv *env, jobject self, jstring json) {
    print_call(env, "nativeOnLoginSuccess", json);
}

JNIEXPORT void JNICALL SDK_RETURN(nativeOnLoginFail)(JNIEnv *env, jobject self) {
    print_call(env, "nativeOnLoginFail", NULL);
}

JNIEXPORT void JNICALL SDK_RETURN(nativeOnLogoutSuccess)(JNIEnv *env, jobject self, jstring json) {
    print_call(env, "nativeOnLogoutSuccess", json);
}

JNIEXPORT void JNICALL SDK_RETURN(nativeOnLogoutFail)(JNIEnv *env, jobject self) {
    print_call(env, "nativeOnLogoutFail", NULL);
}
