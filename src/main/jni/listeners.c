/*
 * JNI of wyd.jsct.egame.PayResultListener: hands egame's pay result to the game
 * through the listener's JsctLinker, as callback("JsctPay", "{\"Result\":\"N\"}").
 */
#include <jni.h>
#include <stdio.h>

static void payResult(JNIEnv *env, jobject listener, const char *result)
{
	jclass listenerClass = (*env)->GetObjectClass(env, listener);
	jfieldID linkerField = (*env)->GetFieldID(env, listenerClass, "m_pJsctLinker", "Lwyd/jsct/egame/JsctEGame;");
	jobject linker = (*env)->GetObjectField(env, listener, linkerField);
	if (linker == NULL)
		return;

	jclass linkerClass = (*env)->FindClass(env, "wyd/jsct/JsctLinker");
	jint code = (*env)->GetStaticIntField(env, linkerClass,
			(*env)->GetStaticFieldID(env, linkerClass, result, "I"));
	char msg[32];
	snprintf(msg, sizeof msg, "{\"Result\":\"%d\"}", (int) code);

	jmethodID callback = (*env)->GetMethodID(env, linkerClass, "callback", "(Ljava/lang/String;Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, linker, callback, (*env)->NewStringUTF(env, "JsctPay"), (*env)->NewStringUTF(env, msg));
}

JNIEXPORT void JNICALL Java_wyd_jsct_egame_PayResultListener_paySuccess(JNIEnv *env, jobject thiz, jobject params)
{
	payResult(env, thiz, "SUCCESS");
}

JNIEXPORT void JNICALL Java_wyd_jsct_egame_PayResultListener_payFailed(JNIEnv *env, jobject thiz, jobject params, jint code)
{
	payResult(env, thiz, "FAILED");
}

JNIEXPORT void JNICALL Java_wyd_jsct_egame_PayResultListener_payCancel(JNIEnv *env, jobject thiz, jobject params)
{
	payResult(env, thiz, "CANCEL");
}
