/*
 * Stand-in for the Vipos reader's native library libVIPosJNI (the audio modem of a card reader,
 * which cannot be had here). It is a plain reader: a command frame prepared by JniConnectSo is
 * "played" (JNI_LoadPlayData gives it as PCM), the reader answers it by its protocol, and the
 * answer is "recorded" (JNI_CheckRecordData, JNI_GetDecodedData).
 *
 * Frames: command [seq, cmd, len, data]; answer [seq, status, len, data], data as TLVs
 * [tag, len, value]. The card a swipe reads comes from the system property vipos.card
 * ("account=expiry", a track 2), set by a run or a test; "cancel" is the payer's cancel key.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

#define FRAME 262
enum { RSP_OK = 0x00, RSP_CMD_ERR = 0x01, RSP_DATA_LEN_ERR = 0x02, RSP_DATA_FMT_ERR = 0x03, RSP_STAGE_ERR = 0x06,
	RSP_TRANS_WAIT = 0x08, RSP_TRANS_CANCEL = 0x09 };

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static unsigned char cmd[FRAME], reply[FRAME], decoded[FRAME];
static int cmd_len, reply_len, decoded_len, reply_ready;
/* what the reader keeps: device info by tag, keys, and the swipe under way */
static unsigned char terminal[64], safemodule[64], product[64], main_key[24], work_keys[48], random_sent[32];
static int terminal_len, safemodule_len, product_len, main_key_len, work_keys_len, random_len;
static int swiping, polls, account_only;
static char card[80];

static void put(int tag, const unsigned char *value, int len)
{
	if (reply_len + 2 + len > FRAME) {
		return;
	}
	reply[reply_len++] = (unsigned char) tag;
	reply[reply_len++] = (unsigned char) len;
	memcpy(reply + reply_len, value, len);
	reply_len += len;
}

/* Finds a TLV of that tag in data; its value and length, or NULL. */
static const unsigned char *find(const unsigned char *data, int n, int tag, int *len)
{
	for (int i = 0; i + 1 < n && i + 2 + data[i + 1] <= n; i += 2 + data[i + 1]) {
		if (data[i] == tag) {
			*len = data[i + 1];
			return data + i + 2;
		}
	}
	return NULL;
}

static void keep(unsigned char *store, int *store_len, int max, const unsigned char *data, int n, int tag)
{
	int len;
	const unsigned char *v = find(data, n, tag, &len);
	if (v != NULL && len <= max) {
		memcpy(store, v, len);
		*store_len = len;
	}
}

/* The tracks leave the reader encrypted: each byte XORed with the loaded key, cyclically. */
static void encrypt(int tag, const char *text, int len)
{
	unsigned char out[80];
	for (int i = 0; i < len && i < 80; i++) {
		out[i] = (unsigned char) text[i] ^ (main_key_len ? main_key[i % main_key_len] : 0x5A);
	}
	put(tag, out, len < 80 ? len : 80);
}

static void card_data(void)
{
	const char *eq = strchr(card, '=');
	int account_len = eq ? (int) (eq - card) : (int) strlen(card);
	put(0x02, (const unsigned char *) card, account_len);
	if (account_only) {
		return;
	}
	if (eq != NULL && strlen(eq) >= 5) {
		put(0x0E, (const unsigned char *) eq + 1, 4);
	}
	encrypt(0xA2, card, (int) strlen(card));
	put(0xA5, random_sent, random_len);
	put(0x29, terminal, terminal_len);
	put(0xA7, safemodule, safemodule_len);
}

/* The reader's answer to one command frame. */
static void answer(JNIEnv *env, const unsigned char *f, int n)
{
	int status = RSP_OK, len;
	const unsigned char *data = f + 3, *v;
	int dn = f[2];
	reply_len = 3;
	if (dn > n - 3) {
		status = RSP_DATA_LEN_ERR;
	} else switch (f[1]) {
	case 0x00: /* check status */
	case 0x12: /* print: the text is printed */
		if (f[1] == 0x12) {
			printf("vipos printer: %.*s\n", dn, data);
			fflush(stdout);
		}
		break;
	case 0x01: /* echo */
		memcpy(reply + 3, data, dn);
		reply_len += dn;
		break;
	case 0x02: /* device info: the values of the tags asked for */
		for (int i = 0; i + 1 < dn; i += 2 + data[i + 1]) {
			if (data[i] == 0x29) put(0x29, terminal, terminal_len);
			if (data[i] == 0xA7) put(0xA7, safemodule, safemodule_len);
			if (data[i] == 0xF8) put(0xF8, product, product_len);
		}
		break;
	case 0x03: /* set device info */
		keep(terminal, &terminal_len, 64, data, dn, 0x29);
		keep(safemodule, &safemodule_len, 64, data, dn, 0xA7);
		keep(product, &product_len, 64, data, dn, 0xF8);
		break;
	case 0x04: /* keys: a main key of 8, 16 or 24 bytes, work keys in whole 8-byte blocks up to 48 */
		if ((v = find(data, dn, 0xA9, &len)) != NULL) {
			if (len != 8 && len != 16 && len != 24) {
				status = RSP_DATA_LEN_ERR;
			} else {
				keep(main_key, &main_key_len, 24, data, dn, 0xA9);
			}
		}
		if ((v = find(data, dn, 0xAD, &len)) != NULL) {
			if (len == 0 || len % 8 != 0 || len > 48) {
				status = RSP_DATA_LEN_ERR;
			} else {
				keep(work_keys, &work_keys_len, 48, data, dn, 0xAD);
			}
		}
		break;
	case 0x10: /* start a swipe, with amount and random, or for the account alone */
		swiping = 1;
		polls = 0;
		random_len = 0;
		keep(random_sent, &random_len, 32, data, dn, 0xA5);
		account_only = find(data, dn, 0x02, &len) != NULL && random_len == 0;
		break;
	case 0x05: /* the swipe's data: a wait first, then the card once there is one */
		if (!swiping) {
			status = RSP_STAGE_ERR;
			break;
		}
		card[0] = 0;
		if (polls++ > 0) {
			jclass system = (*env)->FindClass(env, "java/lang/System");
			jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
			jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, "vipos.card"));
			if (value != NULL) {
				const char *text = (*env)->GetStringUTFChars(env, value, NULL);
				snprintf(card, sizeof card, "%s", text);
				(*env)->ReleaseStringUTFChars(env, value, text);
			}
		}
		if (card[0] == 0) {
			status = RSP_TRANS_WAIT;
		} else if (strcmp(card, "cancel") == 0) {
			swiping = 0;
			status = RSP_TRANS_CANCEL;
		} else {
			swiping = 0;
			card_data();
		}
		break;
	case 0x06: /* cancel */
		swiping = 0;
		break;
	case 0x11: /* MAC: the source's 8-byte blocks XORed, with the random and the main key */
		if ((v = find(data, dn, 0xA6, &len)) == NULL) {
			status = RSP_DATA_FMT_ERR;
		} else {
			unsigned char mac[8] = { 0 };
			int rlen;
			const unsigned char *r = find(data, dn, 0xA5, &rlen);
			for (int i = 0; i < len; i++) mac[i % 8] ^= v[i];
			for (int i = 0; r != NULL && i < rlen; i++) mac[i % 8] ^= r[i];
			for (int i = 0; i < main_key_len; i++) mac[i % 8] ^= main_key[i];
			put(0x80, mac, 8);
			if (r != NULL) put(0xA5, r, rlen);
		}
		break;
	default:
		status = RSP_CMD_ERR;
	}
	reply[0] = f[0];
	reply[1] = (unsigned char) status;
	reply[2] = (unsigned char) (status == RSP_OK ? reply_len - 3 : 0);
	if (status != RSP_OK) reply_len = 3;
	reply_ready = 1;
}

JNIEXPORT jint JNICALL Java_com_jalrovia_ViposSdk_JniConnectSo_JNI_1Init(JNIEnv *env, jobject self, jint flag)
{
	pthread_mutex_lock(&lock);
	decoded_len = 0;
	if (flag == 0) { /* power on */
		cmd_len = 0;
		reply_ready = 0;
		swiping = 0;
	}
	pthread_mutex_unlock(&lock);
	return 1;
}

JNIEXPORT jint JNICALL Java_com_jalrovia_ViposSdk_JniConnectSo_JNI_1PrepareData(JNIEnv *env, jobject self, jbyteArray data, jint size)
{
	if (size < 3 || size > FRAME) {
		return 0;
	}
	pthread_mutex_lock(&lock);
	(*env)->GetByteArrayRegion(env, data, 0, size, (jbyte *) cmd);
	cmd_len = size;
	reply_ready = 0;
	pthread_mutex_unlock(&lock);
	return 1;
}

/* The prepared frame as 16-bit stereo PCM, two samples a bit; the reader hears it and answers. */
JNIEXPORT jint JNICALL Java_com_jalrovia_ViposSdk_JniConnectSo_JNI_1LoadPlayData(JNIEnv *env, jobject self, jbyteArray out)
{
	short pcm[FRAME * 8 * 4];
	int samples = 0;
	pthread_mutex_lock(&lock);
	if (cmd_len > 0 && (jsize) sizeof pcm <= (*env)->GetArrayLength(env, out)) {
		for (int i = 0; i < cmd_len; i++) {
			for (int b = 7; b >= 0; b--) {
				short level = (cmd[i] >> b & 1) ? 8000 : -8000;
				for (int s = 0; s < 4; s++) pcm[samples++] = level;
			}
		}
		answer(env, cmd, cmd_len);
		cmd_len = 0;
	}
	pthread_mutex_unlock(&lock);
	if (samples == 0) {
		usleep(2000); /* silence: the audio line paces the caller */
		return 0;
	}
	(*env)->SetByteArrayRegion(env, out, 0, samples * 2, (jbyte *) pcm);
	return samples * 2;
}

/* Whether a whole answer has been heard; then it is decoded. */
JNIEXPORT jint JNICALL Java_com_jalrovia_ViposSdk_JniConnectSo_JNI_1CheckRecordData(JNIEnv *env, jobject self, jbyteArray raw, jint size)
{
	int heard = 0;
	pthread_mutex_lock(&lock);
	if (reply_ready) {
		memcpy(decoded, reply, reply_len);
		decoded_len = reply_len;
		reply_ready = 0;
		heard = 1;
	}
	pthread_mutex_unlock(&lock);
	return heard;
}

JNIEXPORT jint JNICALL Java_com_jalrovia_ViposSdk_JniConnectSo_JNI_1GetDecodedData(JNIEnv *env, jobject self, jbyteArray out)
{
	pthread_mutex_lock(&lock);
	int len = decoded_len < (*env)->GetArrayLength(env, out) ? decoded_len : (*env)->GetArrayLength(env, out);
	(*env)->SetByteArrayRegion(env, out, 0, len, (jbyte *) decoded);
	pthread_mutex_unlock(&lock);
	return len;
}
