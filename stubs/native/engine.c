/*
 * Stand-in for the native game engine (not the real engine): implements through JNI every
 * `native` method that the Java side declares, and does nothing. It renders nothing.
 */
#include <jni.h>

#define GAME(name) Java_com_solsatra_android_OUYA_GloftMMOU_##name

JNIEXPORT void JNICALL GAME(GameRenderer_nativeDestroy)(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL GAME(GameRenderer_nativeInit)(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL GAME(GameRenderer_nativeRender)(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL GAME(GameRenderer_nativeResize)(JNIEnv *env, jclass cls, jint w, jint h) {}
JNIEXPORT void JNICALL GAME(GameRenderer_nativeSetLostContext)(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL GAME(GameRenderer_nativeStart)(JNIEnv *env, jclass cls, jint enabled, jint w, jint h, jint param) {}
JNIEXPORT void JNICALL GAME(GameRenderer_onKeyboardFinish)(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL GAME(GLUtils_Device_nativeInit)(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL GAME(Game_nativeInit)(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL GAME(GLResLoader_init)(JNIEnv *env, jclass cls) {}
