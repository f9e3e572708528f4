/*
 * Stand-in for the game's C++ side, which is not in this repository: the native methods that the game
 * implements for WydExtenderBase and PassportDelegate. Each hands its method's name (for
 * callbackByMethodName, the callback's name), the address and the text to game.GameNative.
 */
#include <jni.h>

static void received(JNIEnv *env, jstring name, jlong address, jstring text)
{
	jclass gameClass = (*env)->FindClass(env, "game/GameNative");
	jmethodID method = (*env)->GetStaticMethodID(env, gameClass, "received", "(Ljava/lang/String;JLjava/lang/String;)V");
	(*env)->CallStaticVoidMethod(env, gameClass, method, name, address, text);
}

JNIEXPORT void JNICALL Java_wyd_adapter_WydExtenderBase_callbackByMethodName(JNIEnv *env, jobject thiz,
		jlong cppObjAddr, jstring methodName, jstring msg)
{
	received(env, methodName, cppObjAddr, msg);
}

#define PASSPORT(name) \
	JNIEXPORT void JNICALL Java_com_privelix_delegate_PassportDelegate_##name(JNIEnv *env, jclass cls, \
			jstring text, jlong delegate) \
	{ \
		received(env, (*env)->NewStringUTF(env, #name), delegate, text); \
	}

PASSPORT(nativeOnLogonSuccess)
PASSPORT(nativeOnLogonFail)
PASSPORT(nativeOnLogoutSuccess)
PASSPORT(nativeOnLogoutFail)
PASSPORT(nativeOnRegisterSuccess)
PASSPORT(nativeOnRegisterFail)
PASSPORT(nativeOnReloginSuccess)
PASSPORT(nativeOnReloginFail)
PASSPORT(nativeOnChangePasswordSuccess)
PASSPORT(nativeOnChangePasswordFail)
PASSPORT(nativeOnRetrievePasswordSuccess)
PASSPORT(nativeOnRetrievePasswordFail)
PASSPORT(nativeOnBindEMailSuccess)
PASSPORT(nativeOnBindEMailFail)
PASSPORT(nativeOnCheck)
PASSPORT(nativeOnCheckResponeSuccess)
PASSPORT(nativeOnCheckResponeFail)
PASSPORT(nativeOnCompleteTransaction)
PASSPORT(nativeOnProductPurchaseFailed)
PASSPORT(nativeOnProductPurchaseCancel)
