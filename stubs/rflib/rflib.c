/*
 * rflib stand-in: a plain JNI library in place of the vendor's native vault engine (librflib.so),
 * which is not in the tree and can't be had. It serves the native methods of RFlib, RFlibSync,
 * RFlibSettings, RFlibPassAudit, RFlibSecureScope, License, RestrictionManager, LockTimer,
 * JSNative and StartPageNativelib that the app's start and basic vault jobs call, each doing a
 * plain version of its work:
 *  - the home path set by the app; the vault's items are plain files under <home>/vault
 *    ("/Folder/Name.rfp" is <home>/vault/Folder/Name.rfp), each holding "key=value" lines
 *    (url, note, json, title); listed, read, written, copied, renamed and deleted there;
 *  - the master password kept as a salted hash in <home>/_app-data.rfo (the file whose presence
 *    HomeDir.hasHomeData reads as "this home has data") and checked against it;
 *  - search over item names and contents; the identities and contacts list, the identities' credit cards;
 *    a password and passphrase generator; strength levels;
 *  - the logins holding a TOTP key; the items' use and pins (<home>/rflib-usage.txt): the recent, popular and
 *    pinned lists, as paths, as FileItems (the add-on provider's) and as data items (the watch's);
 *  - import of a CSV file whose first line names its columns, as logins and bookmarks;
 *  - sites blocked from autosave, as blocking passcards; the password audit of the vault's logins;
 *  - whether a login holds a passkey; a login saved with the duplicate check reports the other logins
 *    of its address and user name to the app's handler (SetHomePath's), as the library does;
 *  - settings kept in <home>/rflib-settings.txt, the admin's create policies among them;
 *  - the one-file account: its e-mail kept as StoreUserCredentials gives it; its password is the master
 *    password, so its sign-in check (ConnectAndLoginToRfoWithCredentials), its change
 *    (SetNewAccountPassword) and its credentials' check (EncryptRFOnlineCredentials) are made against it.
 * What else needs the vendor's server (sync, account creation, sign-in by SSO or code, sharing, emergency
 * access, backups, breach monitoring) answers as when offline: false with a CONNECTIVITY error. The licence
 * server refuses: the licence info reads as not licensed (expired, no trial, no purchase).
 * Licence and purchase answers are never "licensed" or "paid". No encryption: a stand-in only.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <stdarg.h>
#include <string.h>
#include <ctype.h>
#include <dirent.h>
#include <errno.h>
#include <fcntl.h>
#include <unistd.h>
#include <pthread.h>
#include <sys/stat.h>

#define FN(cls, name) JNICALL Java_com_evvitia_roboform_##cls##_##name

/* SibErrorInfo ordinals */
enum { RF_WRONG_PASSWORD = 1, RF_INVALID_PATH = 6, RF_NOT_LOGGED_IN = 10 };
enum { SIB_AUTH_REJECT = 2, SIB_CONNECTIVITY = 4, SIB_LOCAL_ERR = 6, SIB_NOT_FOUND = 17, SIB_NOT_READY = 18, SIB_EXIST = 20, SIB_NOT_EMPTY = 21 };

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static char home[2048];
static int logged_in;
static jobject g_handler; /* the app's commands handler SetHomePath was given (NativeCommandsHandlerCompanion) */
/* The master password of the logged-in session, held in memory only, as the real library holds it
   while the vault is open (GetMasterPassword gives it; the PIN and biometric unlock keep a copy). */
static char session_mp[1024];
static char *filler_src, *filler_rules;

/* ---------- small helpers ---------- */

static char *jstr(JNIEnv *env, jstring s) {
    if (!s) return strdup("");
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *r = strdup(c ? c : "");
    if (c) (*env)->ReleaseStringUTFChars(env, s, c);
    return r;
}

static jstring newstr(JNIEnv *env, const char *s) { return (*env)->NewStringUTF(env, s ? s : ""); }

static void set_err(JNIEnv *env, jobject err, int rf, int sib, const char *msg) {
    if (!err) return;
    jclass c = (*env)->GetObjectClass(env, err);
    jfieldID f;
    if ((f = (*env)->GetFieldID(env, c, "rfErrorType", "I"))) (*env)->SetIntField(env, err, f, rf);
    else (*env)->ExceptionClear(env);
    if ((f = (*env)->GetFieldID(env, c, "sibErrorType", "I"))) (*env)->SetIntField(env, err, f, sib);
    else (*env)->ExceptionClear(env);
    if ((f = (*env)->GetFieldID(env, c, "errorMessage", "Ljava/lang/String;")))
        (*env)->SetObjectField(env, err, f, newstr(env, msg));
    else (*env)->ExceptionClear(env);
}

static jboolean offline(JNIEnv *env, jobject err) {
    set_err(env, err, 0, SIB_CONNECTIVITY, "No connection to the server");
    return JNI_FALSE;
}

/* Calls obj.name(String) or obj.name(Z) if the method exists. */
static void call_set_str(JNIEnv *env, jobject o, const char *name, const char *v) {
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), name, "(Ljava/lang/String;)V");
    if (!m) { (*env)->ExceptionClear(env); return; }
    (*env)->CallVoidMethod(env, o, m, newstr(env, v));
    (*env)->ExceptionClear(env);
}

static void set_str_field(JNIEnv *env, jobject o, const char *name, const char *v) {
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, "Ljava/lang/String;");
    if (!f) { (*env)->ExceptionClear(env); return; }
    (*env)->SetObjectField(env, o, f, newstr(env, v));
}

static void set_bool_field(JNIEnv *env, jobject o, const char *name, jboolean v) {
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, "Z");
    if (!f) { (*env)->ExceptionClear(env); return; }
    (*env)->SetBooleanField(env, o, f, v);
}

static void list_add(JNIEnv *env, jobject list, jobject item) {
    jclass lc = (*env)->FindClass(env, "java/util/List");
    jmethodID add = (*env)->GetMethodID(env, lc, "add", "(Ljava/lang/Object;)Z");
    (*env)->CallBooleanMethod(env, list, add, item);
}

static void rnd(void *buf, size_t n) {
    int fd = open("/dev/urandom", O_RDONLY);
    if (fd >= 0) { if (read(fd, buf, n) != (ssize_t)n) memset(buf, 7, n); close(fd); }
}

static unsigned rnd_below(unsigned n) {
    unsigned v; rnd(&v, sizeof v);
    return n ? v % n : 0;
}

/* growable string */
typedef struct { char *s; size_t n, cap; } sb;
static void sb_add(sb *b, const char *t, size_t n) {
    if (b->n + n + 1 > b->cap) { b->cap = (b->n + n + 1) * 2; b->s = realloc(b->s, b->cap); }
    memcpy(b->s + b->n, t, n); b->n += n; b->s[b->n] = 0;
}
static void sb_str(sb *b, const char *t) { sb_add(b, t, strlen(t)); }
static void sb_json(sb *b, const char *t) {
    sb_add(b, "\"", 1);
    for (; *t; t++) {
        char e[8];
        if (*t == '"' || *t == '\\') { e[0] = '\\'; e[1] = *t; sb_add(b, e, 2); }
        else if ((unsigned char)*t < 0x20) { snprintf(e, sizeof e, "\\u%04x", *t); sb_str(b, e); }
        else sb_add(b, t, 1);
    }
    sb_add(b, "\"", 1);
}

/* ---------- files under the home folder ---------- */

static int path_ok(const char *p) { return !strstr(p, ".."); }

/* <home>/vault + vault path; a "file://" path (a file handed from outside the vault) is that file itself */
static void vault_file(char *out, size_t n, const char *p) {
    if (!strncmp(p, "file://", 7)) { snprintf(out, n, "%s", p + 7); return; }
    snprintf(out, n, "%s/vault%s%s", home, (*p == '/' || !*p) ? "" : "/", p);
    size_t l = strlen(out);
    if (l > 1 && out[l - 1] == '/') out[l - 1] = 0;
}

static void mkdirs(const char *dir) {
    char tmp[4096];
    snprintf(tmp, sizeof tmp, "%s", dir);
    for (char *p = tmp + 1; *p; p++)
        if (*p == '/') { *p = 0; mkdir(tmp, 0700); *p = '/'; }
    mkdir(tmp, 0700);
}

static void mkparent(const char *file) {
    char tmp[4096];
    snprintf(tmp, sizeof tmp, "%s", file);
    char *s = strrchr(tmp, '/');
    if (s && s != tmp) { *s = 0; mkdirs(tmp); }
}

static char *read_all(const char *file) {
    FILE *f = fopen(file, "rb");
    if (!f) return NULL;
    sb b = {0};
    char buf[4096]; size_t r;
    while ((r = fread(buf, 1, sizeof buf, f)) > 0) sb_add(&b, buf, r);
    fclose(f);
    if (!b.s) b.s = strdup("");
    return b.s;
}

static int write_all(const char *file, const char *data) {
    mkparent(file);
    FILE *f = fopen(file, "wb");
    if (!f) return -1;
    fputs(data, f);
    return fclose(f);
}

/* "key=value" lines, value with \n and \\ escaped. Returns malloc'd value or NULL. */
static char *kv_get(const char *text, const char *key) {
    size_t kl = strlen(key);
    for (const char *l = text; l && *l; ) {
        const char *e = strchr(l, '\n');
        if (!strncmp(l, key, kl) && l[kl] == '=') {
            const char *v = l + kl + 1, *end = e ? e : v + strlen(v);
            char *r = malloc(end - v + 1), *o = r;
            for (; v < end; v++) {
                if (*v == '\\' && v + 1 < end) { v++; *o++ = *v == 'n' ? '\n' : *v; }
                else *o++ = *v;
            }
            *o = 0;
            return r;
        }
        l = e ? e + 1 : NULL;
    }
    return NULL;
}

static void kv_put(sb *b, const char *key, const char *v) {
    sb_str(b, key); sb_str(b, "=");
    for (; v && *v; v++) {
        if (*v == '\n') sb_str(b, "\\n");
        else if (*v == '\\') sb_str(b, "\\\\");
        else if (*v != '\r') sb_add(b, v, 1);
    }
    sb_str(b, "\n");
}

/* settings in <home>/rflib-settings.txt */
static char *setting(const char *key, const char *def) {
    char f[4096]; snprintf(f, sizeof f, "%s/rflib-settings.txt", home);
    char *t = read_all(f), *v = t ? kv_get(t, key) : NULL;
    free(t);
    return v ? v : strdup(def);
}

static void setting_put(const char *key, const char *val) {
    char f[4096]; snprintf(f, sizeof f, "%s/rflib-settings.txt", home);
    char *t = read_all(f);
    sb b = {0};
    size_t kl = strlen(key);
    for (char *l = t; l && *l; ) {
        char *e = strchr(l, '\n');
        size_t n = e ? (size_t)(e - l + 1) : strlen(l);
        if (!(strncmp(l, key, kl) == 0 && l[kl] == '=')) sb_add(&b, l, n);
        l += n;
    }
    kv_put(&b, key, val);
    if (*home) write_all(f, b.s);
    free(t); free(b.s);
}

static int setting_bool(const char *key, int def) {
    char *v = setting(key, def ? "1" : "0");
    int r = atoi(v); free(v); return r;
}

static void setting_bool_put(const char *key, int v) { setting_put(key, v ? "1" : "0"); }

/* ---------- master password ---------- */

static unsigned long long fnv(const char *salt, const char *pw) {
    unsigned long long h = 1469598103934665603ULL;
    for (int round = 0; round < 1000; round++) {
        for (const char *p = salt; *p; p++) { h ^= (unsigned char)*p; h *= 1099511628211ULL; }
        for (const char *p = pw; *p; p++) { h ^= (unsigned char)*p; h *= 1099511628211ULL; }
    }
    return h;
}

static void account_file(char *out, size_t n) { snprintf(out, n, "%s/_app-data.rfo", home); }

static int mp_stored(void) {
    char f[4096]; account_file(f, sizeof f);
    char *t = read_all(f), *h = t ? kv_get(t, "mp") : NULL;
    int r = h && *h;
    free(t); free(h);
    return r;
}

static int mp_matches(const char *pw) {
    char f[4096]; account_file(f, sizeof f);
    char *t = read_all(f);
    if (!t) return 0;
    char *salt = kv_get(t, "salt"), *h = kv_get(t, "mp");
    char want[32];
    snprintf(want, sizeof want, "%016llx", fnv(salt ? salt : "", pw));
    int r = h && !strcmp(h, want);
    free(t); free(salt); free(h);
    return r;
}

static int mp_store(const char *pw) {
    unsigned char s[8]; rnd(s, sizeof s);
    char salt[24], h[32];
    for (int i = 0; i < 8; i++) sprintf(salt + 2 * i, "%02x", s[i]);
    snprintf(h, sizeof h, "%016llx", fnv(salt, pw));
    char f[4096]; account_file(f, sizeof f);
    sb b = {0};
    kv_put(&b, "salt", salt);
    kv_put(&b, "mp", h);
    int r = write_all(f, b.s);
    free(b.s);
    return r == 0;
}

/* ---------- vault items ---------- */

static const char *ext_of(const char *p) {
    const char *s = strrchr(p, '/'), *d = strrchr(p, '.');
    return d && (!s || d > s) ? d + 1 : "";
}

/* lib_util FileType codes, as LocalSearchSettings sends them */
static int libutil_code(const char *ext, int is_dir) {
    static const char *e[] = {"rfp", "rfb", "rfq", "rfx", "rft", "rfc", "rfn"};
    if (is_dir) return 8;
    for (int i = 0; i < 7; i++) if (!strcmp(ext, e[i])) return i + 1;
    return 0;
}

static const char *libutil_name(int code) {
    static const char *n[] = {"UNKNOWN", "PASSCARD", "BOOKMARK", "SEARCHCARD", "BLOCKINGPASSCARD",
                              "IDENTITY", "CONTACT", "SAFENOTE", "FOLDER"};
    return code >= 0 && code <= 8 ? n[code] : "UNKNOWN";
}

static int is_item_ext(const char *ext) { return libutil_code(ext, 0) != 0; }

static void base_title(const char *p, char *out, size_t n) {
    const char *s = strrchr(p, '/');
    snprintf(out, n, "%s", s ? s + 1 : p);
    char *d = strrchr(out, '.');
    if (d && d != out) *d = 0;
}

static int usage_paths(int recent, char **text, char **paths, long *uses);

static jobject new_file_item(JNIEnv *env, const char *vpath) {
    jclass c = (*env)->FindClass(env, "com/evvitia/roboform/filesystem/fileitem/FileItem");
    if (!c) { (*env)->ExceptionClear(env); return NULL; }
    jmethodID m = (*env)->GetStaticMethodID(env, c, "newFileItemFromPath",
            "(Ljava/lang/String;)Lcom/evvitia/roboform/filesystem/fileitem/FileItem;");
    if (!m) { (*env)->ExceptionClear(env); return NULL; }
    jobject o = (*env)->CallStaticObjectMethod(env, c, m, newstr(env, vpath));
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); return NULL; }
    char title[512]; base_title(vpath, title, sizeof title);
    call_set_str(env, o, "setTitle", title);
    char f[4096]; vault_file(f, sizeof f, vpath);
    char *t = read_all(f);
    if (t) {
        char *url = kv_get(t, "url");
        if (url) { set_str_field(env, o, "gotoUrl", url); call_set_str(env, o, "setMatchUrl", url); }
        free(url); free(t);
    }
    char *u, *paths[1024]; long uses[1024];
    for (int i = 0, n = usage_paths(2, &u, paths, uses); i < n; i++)
        if (!strcmp(paths[i], vpath)) (*env)->CallVoidMethod(env, o, (*env)->GetMethodID(env, c, "setUsageCount", "(I)V"), (jint) uses[i]);
    free(u);
    return o;
}

typedef void (*visit_fn)(const char *vpath, int is_dir, void *ctx);

/* Walks a vault folder (recursive or not), in name order. */
static void walk(const char *vdir, int recursive, visit_fn fn, void *ctx) {
    char d[4096]; vault_file(d, sizeof d, vdir);
    struct dirent **names;
    int n = scandir(d, &names, NULL, alphasort);
    for (int i = 0; i < n; i++) {
        const char *nm = names[i]->d_name;
        if (nm[0] != '.') {
            char vp[4096], full[4096];
            snprintf(vp, sizeof vp, "%s/%s", strcmp(vdir, "/") ? vdir : "", nm);
            vault_file(full, sizeof full, vp);
            struct stat st;
            int is_dir = stat(full, &st) == 0 && S_ISDIR(st.st_mode);
            if (is_dir || is_item_ext(ext_of(nm))) {
                fn(vp, is_dir, ctx);
                if (is_dir && recursive) walk(vp, 1, fn, ctx);
            }
        }
        free(names[i]);
    }
    if (n >= 0) free(names);
}

/* ---------- RFlib: home, storage, account ---------- */

JNIEXPORT jint FN(RFlib, SetHomePath)(JNIEnv *env, jobject self, jstring path, jstring userId, jstring password,
                                      jstring masterPassword, jobject handler, jobject err) {
    char *p = jstr(env, path);
    if (!*p) { free(p); set_err(env, err, RF_INVALID_PATH, SIB_LOCAL_ERR, "Empty home path"); return -1; }
    pthread_mutex_lock(&lock);
    snprintf(home, sizeof home, "%s", p);
    size_t l = strlen(home);
    if (l > 1 && home[l - 1] == '/') home[l - 1] = 0;
    char v[4096]; snprintf(v, sizeof v, "%s/vault", home);
    mkdirs(v);
    if (handler) {
        if (g_handler) (*env)->DeleteGlobalRef(env, g_handler);
        g_handler = (*env)->NewGlobalRef(env, handler);
    }
    pthread_mutex_unlock(&lock);
    free(p);
    return 0;
}

JNIEXPORT jstring FN(RFlib, GetHomePath)(JNIEnv *env, jobject self) { return newstr(env, home); }

JNIEXPORT jboolean FN(RFlib, DisconnectHomePath)(JNIEnv *env, jobject self) {
    home[0] = 0; logged_in = 0; return JNI_TRUE;
}

JNIEXPORT void FN(RFlib, ClearOptions)(JNIEnv *env, jobject self) {
    if (!*home) return;
    char f[4096]; snprintf(f, sizeof f, "%s/rflib-settings.txt", home);
    unlink(f);
}

JNIEXPORT jint FN(RFlib, DataStorageIsNotReady)(JNIEnv *env, jobject self, jobject err) {
    if (!*home) { set_err(env, err, 0, SIB_NOT_READY, "Home path is not set"); return -1; }
    if (!mp_stored()) return -3;
    return 0;
}

/* The account's storage is one file only once there is an account (its master password stored). */
JNIEXPORT jboolean FN(RFlib, IsOneFileStoragePrivate)(JNIEnv *env, jobject self) { return mp_stored() ? JNI_TRUE : JNI_FALSE; }

JNIEXPORT jboolean FN(RFlib, IsSnapshotEmpty)(JNIEnv *env, jobject self) { return JNI_TRUE; }

JNIEXPORT jint FN(RFlib, CheckPassword)(JNIEnv *env, jobject self, jstring pw, jobject err) {
    if (!mp_stored()) return 2;
    char *p = jstr(env, pw);
    int ok = mp_matches(p);
    free(p);
    if (!ok) { set_err(env, err, RF_WRONG_PASSWORD, 0, ""); return -1; }
    return 0;
}

JNIEXPORT jboolean FN(RFlib, FirstStoreMasterPassword)(JNIEnv *env, jobject self, jstring pw, jobject err) {
    if (!*home) { set_err(env, err, 0, SIB_NOT_READY, "Home path is not set"); return JNI_FALSE; }
    if (mp_stored()) { set_err(env, err, 0, SIB_EXIST, "Master password already set"); return JNI_FALSE; }
    char *p = jstr(env, pw);
    int r = mp_store(p);
    if (r) { logged_in = 1; snprintf(session_mp, sizeof session_mp, "%s", p); }
    free(p);
    return r;
}

/* RFlib has two SetMasterPassword natives, so both go by their long (signature-mangled) JNI names.
   This one takes a log-in result (account id, e-mail, token, password): the e-mail is kept as the
   account's (GetRFOAccountEmail answers it) and the password becomes the master password; with no
   password there is none to set. */
JNIEXPORT jboolean FN(RFlib, SetMasterPassword__Ljava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2Lcom_evvitia_lib_1util_SibErrorInfo_2)(
        JNIEnv *env, jobject self, jstring accountId, jstring email, jstring token, jstring pw, jobject err) {
    if (!*home) { set_err(env, err, 0, SIB_NOT_READY, "Home path is not set"); return JNI_FALSE; }
    char *p = jstr(env, pw);
    int ok = *p != 0;
    if (ok) ok = mp_store(p);
    else set_err(env, err, RF_WRONG_PASSWORD, 0, "");
    free(p);
    if (ok) { char *e = jstr(env, email); setting_put("account_email", e); free(e); }
    return ok;
}

/* The password the server accepted becomes the master password (no old one to match: it was changed
   on another device). */
JNIEXPORT jboolean FN(RFlib, SetMasterPassword__Ljava_lang_String_2Lcom_evvitia_lib_1util_SibErrorInfo_2)(
        JNIEnv *env, jobject self, jstring pw, jobject err) {
    if (!*home) { set_err(env, err, 0, SIB_NOT_READY, "Home path is not set"); return JNI_FALSE; }
    char *p = jstr(env, pw);
    int r = mp_store(p);
    free(p);
    return r;
}

/* The one-file account's password is the master password kept here: the check and the change of
   the account password (the settings' "Set master password") are made against it. With none stored
   (an account being set up) the server is out of reach, as for the other server calls. */
JNIEXPORT jboolean FN(RFlib, ConnectAndLoginToRfoWithCredentials)(JNIEnv *env, jobject self, jstring pw, jobject err) {
    if (!mp_stored()) return offline(env, err);
    char *p = jstr(env, pw);
    int ok = mp_stored() && mp_matches(p);
    free(p);
    if (!ok) set_err(env, err, 0, SIB_AUTH_REJECT, "");
    return ok;
}

JNIEXPORT jboolean FN(RFlib, SetNewAccountPassword)(JNIEnv *env, jobject self, jstring oldPw, jstring newPw, jstring mp, jobject err) {
    char *o = jstr(env, oldPw), *n = jstr(env, newPw);
    int ok = mp_stored() && mp_matches(o);
    if (ok) ok = mp_store(n);
    else set_err(env, err, 0, SIB_AUTH_REJECT, "");
    free(o); free(n);
    return ok;
}

/* The account's credentials are the master password already stored: nothing more to keep. */
JNIEXPORT jboolean FN(RFlib, EncryptRFOnlineCredentials)(JNIEnv *env, jobject self, jstring pw, jobject err) {
    char *p = jstr(env, pw);
    int ok = mp_matches(p);
    free(p);
    return ok;
}

/* The account's credentials: its sign-in name (e-mail) is kept, and GetRFOAccountEmail answers it; with a master
   password stored, the password given must be it (the one-file account's password). */
JNIEXPORT jint FN(RFlib, StoreUserCredentials)(JNIEnv *env, jobject self, jstring login, jstring pw, jstring mp, jobject err) {
    char *p = jstr(env, pw);
    int ok = !mp_stored() || mp_matches(p);
    free(p);
    if (!ok) { set_err(env, err, 0, SIB_AUTH_REJECT, ""); return -1; }
    char *l = jstr(env, login); setting_put("account_email", l); free(l);
    return 0;
}

JNIEXPORT jstring FN(RFlib, GetRFOAccountEmail)(JNIEnv *env, jobject self, jobject err) {
    char *e = setting("account_email", ""); jstring r = newstr(env, e); free(e); return r;
}

JNIEXPORT jboolean FN(RFlib, IsNewMasterPasswordCorrect)(JNIEnv *env, jobject self, jstring pw, jobject err) {
    char *p = jstr(env, pw);
    int r = strlen(p) >= 8;
    free(p);
    return r;
}

JNIEXPORT jint FN(RFlib, GetMasterPasswordMinLength)(JNIEnv *env, jobject self) { return 8; }
JNIEXPORT jint FN(RFlib, GetMasterPasswordMinDigitChars)(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint FN(RFlib, GetMasterPasswordMinLowerCaseChars)(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint FN(RFlib, GetMasterPasswordMinUpperCaseChars)(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint FN(RFlib, GetMasterPasswordMinNonNumChars)(JNIEnv *env, jobject self) { return 0; }

JNIEXPORT jboolean FN(RFlib, Login)(JNIEnv *env, jobject self, jstring pw, jboolean onlyValidate, jobject err) {
    if (!mp_stored()) { set_err(env, err, RF_NOT_LOGGED_IN, 0, "No account on this device"); return JNI_FALSE; }
    char *p = jstr(env, pw);
    int ok = mp_matches(p);
    if (ok && !onlyValidate) { logged_in = 1; snprintf(session_mp, sizeof session_mp, "%s", p); }
    free(p);
    if (!ok) { set_err(env, err, RF_WRONG_PASSWORD, 0, ""); return JNI_FALSE; }
    return JNI_TRUE;
}

JNIEXPORT jboolean FN(RFlib, IsLoggedIn)(JNIEnv *env, jobject self, jobject err) { return logged_in; }
JNIEXPORT void FN(RFlib, Logoff)(JNIEnv *env, jobject self) { logged_in = 0; session_mp[0] = 0; }
JNIEXPORT jboolean FN(RFlib, LockApp)(JNIEnv *env, jobject self, jobject err) { logged_in = 0; session_mp[0] = 0; return JNI_TRUE; }
/* Lets go of the signed-in user's data (the app removes the files itself). */
JNIEXPORT jboolean FN(RFlib, DisconnectUserData)(JNIEnv *env, jobject self, jobject err) { logged_in = 0; session_mp[0] = 0; return JNI_TRUE; }
JNIEXPORT jboolean FN(RFlib, IsRFServiceConnected)(JNIEnv *env, jobject self, jobject err) { return *home != 0; }
JNIEXPORT jstring FN(RFlib, GetMasterPassword)(JNIEnv *env, jobject self) { return newstr(env, logged_in ? session_mp : ""); }
/* The session's master password kept under the unlock PIN (TIX), given back only for that PIN. */
JNIEXPORT jboolean FN(RFlib, StoreMP)(JNIEnv *env, jobject self, jstring pin, jobject err) {
    if (!logged_in || !session_mp[0]) { set_err(env, err, 0, SIB_LOCAL_ERR, "No master password to store"); return JNI_FALSE; }
    char *p = jstr(env, pin); setting_put("mp_pin", p); free(p);
    setting_put("mp_under_pin", session_mp);
    return JNI_TRUE;
}
JNIEXPORT jstring FN(RFlib, getMP)(JNIEnv *env, jobject self, jstring pin) {
    char *p = jstr(env, pin), *kept = setting("mp_pin", ""), *mp = setting("mp_under_pin", "");
    jstring r = newstr(env, *kept && strcmp(p, kept) == 0 ? mp : "");
    free(p); free(kept); free(mp);
    return r;
}
/* The unlock PIN kept with the account's data (empty while none is set). */
JNIEXPORT jboolean FN(RFlib, StorePINinPasscard)(JNIEnv *env, jobject self, jstring pin, jobject err) {
    char *p = jstr(env, pin); setting_put("pin", p); free(p); return JNI_TRUE;
}
JNIEXPORT jstring FN(RFlib, GetPINFromPasscard)(JNIEnv *env, jobject self, jobject err) {
    char *p = setting("pin", ""); jstring r = newstr(env, p); free(p); return r;
}
JNIEXPORT jstring FN(RFlib, GetDecodeError)(JNIEnv *env, jobject self) { return newstr(env, ""); }
JNIEXPORT void FN(RFlib, InitNativeHandler)(JNIEnv *env, jobject self, jobject handler) {}
JNIEXPORT void FN(RFlib, NotifyLocaleChanged)(JNIEnv *env, jobject self, jstring lang) {}
/* The account's company-admin right, as kept in the settings ("CompanyAdmin=1"); none by default. */
JNIEXPORT void FN(RFlib, LoadPolicies)(JNIEnv *env, jobject self, jobject manager, jobject err) {
    set_bool_field(env, manager, "companyAdmin", setting_bool("CompanyAdmin", 0));
}
JNIEXPORT jboolean FN(RFlib, SetLockAutoSync)(JNIEnv *env, jobject self, jboolean lockIt) { return JNI_TRUE; }
JNIEXPORT jboolean FN(RFlib, RedirectUrl)(JNIEnv *env, jobject self, jstring url) { return JNI_FALSE; }
JNIEXPORT jboolean FN(RFlib, IsEnterprise)(JNIEnv *env, jobject self) { return JNI_FALSE; }

JNIEXPORT jstring FN(RFlib, GetRfVersion)(JNIEnv *env, jobject self) { return newstr(env, "0.0.0 (stand-in)"); }
JNIEXPORT jstring FN(RFlib, GetSibLibVersion)(JNIEnv *env, jobject self) { return newstr(env, "0.0 (stand-in)"); }
JNIEXPORT jstring FN(RFlib, GetSibLibBuildDateTime)(JNIEnv *env, jobject self) { return newstr(env, __DATE__ " " __TIME__); }
JNIEXPORT jstring FN(RFlib, GetHelpUrl)(JNIEnv *env, jobject self, jint index) { return newstr(env, ""); }
JNIEXPORT jstring FN(RFlib, GetSearchEngines)(JNIEnv *env, jobject self) { return newstr(env, ""); }
JNIEXPORT jstring FN(RFlib, getLocalizedStringById)(JNIEnv *env, jobject self, jstring id) { return newstr(env, ""); }

/* Policies: no enterprise admin, so nothing is restricted. */
JNIEXPORT jboolean FN(RFlib, GetPolicyShowInplaceAutoFillUI)(JNIEnv *env, jobject self) { return JNI_TRUE; }
JNIEXPORT jboolean FN(RFlib, GetPolicyAutoSaveEnable)(JNIEnv *env, jobject self) { return JNI_TRUE; }
JNIEXPORT jboolean FN(RFlib, GetPolicyDisableEmergencyAccess)(JNIEnv *env, jobject self) { return JNI_FALSE; }
JNIEXPORT jboolean FN(RFlib, GetPolicyFillingFromPasscardChecksDomain)(JNIEnv *env, jobject self) { return JNI_FALSE; }
JNIEXPORT jint FN(RFlib, GetPolicyAllowedEmergencyAccessUsers)(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jboolean FN(RFlib, IsDisableAuthenticationByBiometrics)(JNIEnv *env, jobject self) { return JNI_FALSE; }
JNIEXPORT jboolean FN(RFlib, IsDisableAuthenticationByPIN)(JNIEnv *env, jobject self) { return JNI_FALSE; }
JNIEXPORT jboolean FN(RFlib, GetDisableMPRestore)(JNIEnv *env, jobject self) { return JNI_FALSE; }

/* Settings kept in the home folder */
JNIEXPORT jboolean FN(RFlib, GetShowInplaceAutoFillUI)(JNIEnv *env, jobject self) { return setting_bool("ShowInplaceAutoFillUI", 1); }
JNIEXPORT jboolean FN(RFlib, SetShowInplaceAutoFillUI)(JNIEnv *env, jobject self, jboolean v) { setting_bool_put("ShowInplaceAutoFillUI", v); return JNI_TRUE; }
JNIEXPORT jboolean FN(RFlib, GetAutoSaveEnable)(JNIEnv *env, jobject self) { return setting_bool("AutoSaveEnable", 1); }
JNIEXPORT jboolean FN(RFlib, GetDontShowCompromisedDataIcons)(JNIEnv *env, jobject self) { return setting_bool("DontShowCompromisedDataIcons", 0); }
JNIEXPORT void FN(RFlib, SetAndSaveDontShowCompromisedDataIcons)(JNIEnv *env, jobject self, jboolean v) { setting_bool_put("DontShowCompromisedDataIcons", v); }
JNIEXPORT jstring FN(RFlib, GetRateUsUserReactionAndroid)(JNIEnv *env, jobject self) {
    char *v = setting("RateUsUserReactionAndroid", ""); jstring r = newstr(env, v); free(v); return r;
}
JNIEXPORT void FN(RFlib, SetAndSaveRateUsUserReactionAndroid)(JNIEnv *env, jobject self, jstring s) {
    char *v = jstr(env, s); setting_put("RateUsUserReactionAndroid", v); free(v);
}

/* Form filler script and rules, held for the process */
JNIEXPORT jstring FN(RFlib, GetFillerSrc)(JNIEnv *env, jobject self) { return newstr(env, filler_src); }
JNIEXPORT void FN(RFlib, SetFillerSrc)(JNIEnv *env, jobject self, jstring s) { free(filler_src); filler_src = jstr(env, s); }
JNIEXPORT jstring FN(RFlib, GetFillerRules)(JNIEnv *env, jobject self) { return newstr(env, filler_rules); }
JNIEXPORT void FN(RFlib, SetFillerRules)(JNIEnv *env, jobject self, jstring s) { free(filler_rules); filler_rules = jstr(env, s); }

/* ---------- RFlib: vault items ---------- */

JNIEXPORT jboolean FN(RFlib, FileExists)(JNIEnv *env, jobject self, jstring path, jobject err) {
    char *p = jstr(env, path), f[4096];
    vault_file(f, sizeof f, p);
    int r = path_ok(p) && access(f, F_OK) == 0;
    free(p);
    return r;
}

JNIEXPORT jobject FN(RFlib, CreateFileItemFromPath)(JNIEnv *env, jobject self, jstring path, jboolean withTotp, jobject err) {
    char *p = jstr(env, path), f[4096];
    vault_file(f, sizeof f, p);
    jobject r = NULL;
    if (path_ok(p) && *p && access(f, F_OK) == 0) r = new_file_item(env, p);
    else set_err(env, err, 0, SIB_NOT_FOUND, "Item not found");
    free(p);
    return r;
}

struct list_ctx { JNIEnv *env; jobject list; char **filter; int nfilter; };

static void add_item(const char *vp, int is_dir, void *c) {
    struct list_ctx *x = c;
    if (!is_dir && x->nfilter) {
        int ok = 0;
        for (int i = 0; i < x->nfilter; i++) if (!strcmp(x->filter[i], ext_of(vp))) ok = 1;
        if (!ok) return;
    }
    jobject o = new_file_item(x->env, vp);
    if (o) { list_add(x->env, x->list, o); (*x->env)->DeleteLocalRef(x->env, o); }
}

/* Path "" lists every item of the vault; any other path lists that folder. The filter holds
 * item extensions ("rfp", "*.rfn" ...); an empty filter lets every type through. */
JNIEXPORT jboolean FN(RFlib, GetFolderFileItems)(JNIEnv *env, jobject self, jobject items, jstring path,
                                                 jboolean withTotp, jobjectArray filter, jobject err) {
    char *p = jstr(env, path);
    struct list_ctx x = {env, items, NULL, 0};
    int n = filter ? (*env)->GetArrayLength(env, filter) : 0;
    x.filter = calloc(n + 1, sizeof(char *));
    for (int i = 0; i < n; i++) {
        char *s = jstr(env, (*env)->GetObjectArrayElement(env, filter, i)), *t = s;
        while (*t == '*' || *t == '.') t++;
        if (*t) x.filter[x.nfilter++] = strdup(t);
        free(s);
    }
    char d[4096]; vault_file(d, sizeof d, p);
    struct stat st;
    int ok = path_ok(p) && *home && stat(d, &st) == 0 && S_ISDIR(st.st_mode);
    if (ok) walk(*p ? p : "/", *p == 0, add_item, &x);
    else set_err(env, err, 0, *home ? SIB_NOT_FOUND : SIB_NOT_READY, "Folder not found");
    for (int i = 0; i < x.nfilter; i++) free(x.filter[i]);
    free(x.filter); free(p);
    return ok;
}

static void count_type(const char *vp, int is_dir, void *c) {
    long *counts = c;
    int code = libutil_code(ext_of(vp), is_dir);
    if (!is_dir && code > 0) counts[code]++;
}

/* How many items of each type the whole vault holds, as the start page asks for them. */
JNIEXPORT jstring FN(RFlib, GetStartPageItemTypes)(JNIEnv *env, jobject self, jobject err) {
    if (!*home) { set_err(env, err, 0, SIB_NOT_READY, "Home path is not set"); return newstr(env, ""); }
    long counts[8] = {0};
    walk("/", 1, count_type, counts);
    sb b = {0};
    sb_str(&b, "{\"response\":{\"status\":\"ok\",\"list\":[");
    for (int t = 1; t < 8; t++) {
        char item[64];
        snprintf(item, sizeof item, "%s{\"type\":%d,\"count\":%ld}", t > 1 ? "," : "", t, counts[t]);
        sb_str(&b, item);
    }
    sb_str(&b, "]}}");
    jstring r = newstr(env, b.s);
    free(b.s);
    return r;
}

static void add_folder(const char *vp, int is_dir, void *c) { if (is_dir) add_item(vp, is_dir, c); }

JNIEXPORT jboolean FN(RFlib, GetFolders)(JNIEnv *env, jobject self, jobject folders, jobject err) {
    struct list_ctx x = {env, folders, NULL, 0};
    walk("/", 1, add_folder, &x);
    return JNI_TRUE;
}

static void add_path_json(const char *vp, int is_dir, void *c) {
    sb *b = c;
    if (b->n > 8) sb_str(b, ",");
    sb_str(b, "{\"item\":"); sb_json(b, vp); sb_str(b, ",\"folderForSave\":false}");
}

JNIEXPORT jstring FN(RFlib, GetAllFileItemsPath)(JNIEnv *env, jobject self, jobject err) {
    if (!*home) { set_err(env, err, 0, SIB_NOT_READY, "Home path is not set"); return newstr(env, ""); }
    sb b = {0};
    sb_str(&b, "{\"all\":[");
    walk("/", 1, add_path_json, &b);
    sb_str(&b, "]}");
    jstring r = newstr(env, b.s);
    free(b.s);
    return r;
}

JNIEXPORT jint FN(RFlib, CreateFolder)(JNIEnv *env, jobject self, jstring path, jobject err) {
    char *p = jstr(env, path), f[4096];
    vault_file(f, sizeof f, p);
    int r = 0;
    if (!path_ok(p) || !*home) { set_err(env, err, RF_INVALID_PATH, 0, "Bad path"); r = -1; }
    else if (access(f, F_OK) == 0) { set_err(env, err, 0, SIB_EXIST, "Folder exists"); r = -1; }
    else mkdirs(f);
    free(p);
    return r;
}

static int copy_tree(const char *from, const char *to) {
    struct stat st;
    if (stat(from, &st)) return -1;
    if (S_ISDIR(st.st_mode)) {
        mkdirs(to);
        DIR *d = opendir(from);
        struct dirent *e;
        int r = 0;
        while (d && (e = readdir(d))) {
            if (!strcmp(e->d_name, ".") || !strcmp(e->d_name, "..")) continue;
            char a[4096], b[4096];
            snprintf(a, sizeof a, "%s/%s", from, e->d_name);
            snprintf(b, sizeof b, "%s/%s", to, e->d_name);
            r |= copy_tree(a, b);
        }
        if (d) closedir(d);
        return r;
    }
    char *t = read_all(from);
    int r = t ? write_all(to, t) : -1;
    free(t);
    return r;
}

static int remove_tree(const char *p) {
    struct stat st;
    if (lstat(p, &st)) return -1;
    if (S_ISDIR(st.st_mode)) {
        DIR *d = opendir(p);
        struct dirent *e;
        while (d && (e = readdir(d))) {
            if (!strcmp(e->d_name, ".") || !strcmp(e->d_name, "..")) continue;
            char a[4096]; snprintf(a, sizeof a, "%s/%s", p, e->d_name);
            remove_tree(a);
        }
        if (d) closedir(d);
        return rmdir(p);
    }
    return unlink(p);
}

static void usage_move(const char *from, const char *to);

/* move (rename) or copy one item or folder; 1 on success (as the app's callers take it), -1 on failure */
static int move_or_copy(JNIEnv *env, int move, jboolean overwrite, jstring name, jstring nameTo, jobject err) {
    char *a = jstr(env, name), *b = jstr(env, nameTo), fa[4096], fb[4096];
    vault_file(fa, sizeof fa, a);
    vault_file(fb, sizeof fb, b);
    int r = -1;
    if (!path_ok(a) || !path_ok(b) || !*a || !*b) set_err(env, err, RF_INVALID_PATH, 0, "Bad path");
    else if (access(fa, F_OK)) set_err(env, err, 0, SIB_NOT_FOUND, "Item not found");
    else if (!overwrite && access(fb, F_OK) == 0) set_err(env, err, 0, SIB_EXIST, "Item exists");
    else {
        mkparent(fb);
        if (move) r = rename(fa, fb) == 0 ? 1 : -1;
        else r = copy_tree(fa, fb) == 0 ? 1 : -1;
        if (r != 1) set_err(env, err, 0, SIB_LOCAL_ERR, strerror(errno));
        else if (move) usage_move(a, b);
    }
    free(a); free(b);
    return r;
}

JNIEXPORT jint FN(RFlib, MoveFile)(JNIEnv *env, jobject self, jboolean overwrite, jstring name, jstring nameTo,
                                   jboolean checkDuplicates, jobject err) {
    return move_or_copy(env, 1, overwrite, name, nameTo, err);
}

JNIEXPORT jint FN(RFlib, CopyFile)(JNIEnv *env, jobject self, jboolean overwrite, jstring name, jstring nameTo, jobject err) {
    return move_or_copy(env, 0, overwrite, name, nameTo, err);
}

/* copies src's content onto dst (the duplicates' update: the updated item over each duplicate), over an existing dst */
JNIEXPORT jboolean FN(RFlib, Copy)(JNIEnv *env, jobject self, jstring src, jstring dst, jobject err) {
    return move_or_copy(env, 0, JNI_TRUE, src, dst, err) == 1;
}

JNIEXPORT jboolean FN(RFlib, RemoveFile)(JNIEnv *env, jobject self, jstring path, jobject err, jboolean checkDuplicates) {
    char *p = jstr(env, path), f[4096];
    vault_file(f, sizeof f, p);
    int ok = path_ok(p) && *p && remove_tree(f) == 0;
    if (!ok) set_err(env, err, 0, SIB_NOT_FOUND, "Item not found");
    else usage_move(p, NULL);
    free(p);
    return ok;
}

static void report_duplicates(JNIEnv *env, const char *path);

/* A name comes without its extension; type is the item's file type (FileType.value): its extension is added. */
static const char *add_ext(char *f, size_t n, int type) {
    static const char *exts[] = {NULL, ".rfp", ".rfb", ".rfq", ".rfx", ".rft", ".rfc", ".rfn"};
    const char *ext = type > 0 && type < 8 ? exts[type] : NULL;
    size_t fl = strlen(f);
    if (ext && (fl < 4 || strcmp(f + fl - 4, ext))) snprintf(f + fl, n - fl, "%s", ext);
    return ext;
}

static int save_item(JNIEnv *env, jstring path, int type, jboolean overwrite, const char **keys, jstring *vals, int n, jobject err) {
    char *p = jstr(env, path), f[4096];
    vault_file(f, sizeof f, p);
    add_ext(f, sizeof f, type);
    int r = -1;
    if (!path_ok(p) || !*p || !*home) set_err(env, err, RF_INVALID_PATH, 0, "Bad path");
    else if (!overwrite && access(f, F_OK) == 0) set_err(env, err, 0, SIB_EXIST, "Item exists");
    else {
        sb b = {0};
        for (int i = 0; i < n; i++) { char *v = jstr(env, vals[i]); kv_put(&b, keys[i], v); free(v); }
        r = write_all(f, b.s ? b.s : "");
        if (r) set_err(env, err, 0, SIB_LOCAL_ERR, strerror(errno));
        free(b.s);
    }
    free(p);
    return r;
}

JNIEXPORT jint FN(RFlib, PasscardSave)(JNIEnv *env, jobject self, jstring fileName, jstring password, jstring json,
                                       jstring url, jstring note, jint type, jboolean overwrite, jboolean withTotp,
                                       jobject err, jboolean checkDuplicates) {
    const char *k[] = {"json", "url", "note"};
    jstring v[] = {json, url, note};
    int r = save_item(env, fileName, type, overwrite, k, v, 3, err);
    if (!r && checkDuplicates) {
        char *p = jstr(env, fileName), vp[4200];
        snprintf(vp, sizeof vp, "%s", p); add_ext(vp, sizeof vp, type); report_duplicates(env, vp); free(p);
    }
    return r;
}

JNIEXPORT jboolean FN(RFlib, SafeNoteSave)(JNIEnv *env, jobject self, jstring fileName, jstring password, jstring value,
                                           jboolean overwrite, jobject err, jboolean checkDuplicates) {
    const char *k[] = {"note"};
    jstring v[] = {value};
    return save_item(env, fileName, 0, overwrite, k, v, 1, err) == 0;
}

static char *item_field(JNIEnv *env, jstring path, const char *key, int *found) {
    char *p = jstr(env, path), f[4096];
    vault_file(f, sizeof f, p);
    char *t = path_ok(p) ? read_all(f) : NULL;
    *found = t != NULL;
    char *v = t ? kv_get(t, key) : NULL;
    free(t); free(p);
    return v ? v : strdup("");
}

/* A full decode hands the login's fields to data.getFields(): each m_pPasscard.m_lFields entry of its stored JSON,
 * read by the app's own PasscardDataCommon.FieldData.parse. */
static void decode_fields(JNIEnv *env, jobject data, const char *json) {
    jclass pc = (*env)->FindClass(env, "com/google/gson/JsonParser"), oc = (*env)->FindClass(env, "com/google/gson/JsonObject");
    jclass ac = (*env)->FindClass(env, "com/google/gson/JsonArray");
    jclass fc = (*env)->FindClass(env, "com/evvitia/roboform/rffs/PasscardDataCommon$FieldData");
    jmethodID getFields = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, data), "getFields",
                                              "()Ljava/util/concurrent/CopyOnWriteArrayList;");
    if (!*json || !pc || !oc || !ac || !fc || !getFields) { (*env)->ExceptionClear(env); return; }
    jobject el = (*env)->CallStaticObjectMethod(env, pc, (*env)->GetStaticMethodID(env, pc, "parseString",
            "(Ljava/lang/String;)Lcom/google/gson/JsonElement;"), newstr(env, json));
    jmethodID obj = (*env)->GetMethodID(env, oc, "getAsJsonObject", "(Ljava/lang/String;)Lcom/google/gson/JsonObject;");
    jobject card = el && !(*env)->ExceptionCheck(env) ? (*env)->CallObjectMethod(env, el, (*env)->GetMethodID(env,
            (*env)->GetObjectClass(env, el), "getAsJsonObject", "()Lcom/google/gson/JsonObject;")) : NULL;
    card = card && !(*env)->ExceptionCheck(env) ? (*env)->CallObjectMethod(env, card, obj, newstr(env, "m_pPasscard")) : NULL;
    jobject arr = card && !(*env)->ExceptionCheck(env) ? (*env)->CallObjectMethod(env, card, (*env)->GetMethodID(env, oc,
            "getAsJsonArray", "(Ljava/lang/String;)Lcom/google/gson/JsonArray;"), newstr(env, "m_lFields")) : NULL;
    if (!arr || (*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); return; }
    jobject fields = (*env)->CallObjectMethod(env, data, getFields);
    /* A second decode of the same data replaces its fields. */
    if (fields) (*env)->CallVoidMethod(env, fields, (*env)->GetMethodID(env, (*env)->FindClass(env, "java/util/List"), "clear", "()V"));
    jint n = (*env)->CallIntMethod(env, arr, (*env)->GetMethodID(env, ac, "size", "()I"));
    jmethodID get = (*env)->GetMethodID(env, ac, "get", "(I)Lcom/google/gson/JsonElement;");
    jmethodID parse = (*env)->GetMethodID(env, fc, "parse", "(Lcom/google/gson/JsonObject;)V");
    for (jint i = 0; i < n && fields && parse; i++) {
        jobject f = (*env)->NewObject(env, fc, (*env)->GetMethodID(env, fc, "<init>", "()V"));
        (*env)->CallVoidMethod(env, f, parse, (*env)->CallObjectMethod(env, arr, get, i));
        list_add(env, fields, f);
    }
    (*env)->ExceptionClear(env);
}

JNIEXPORT jint FN(RFlib, PasscardDataDecode)(JNIEnv *env, jobject self, jobject data, jstring path, jstring pw,
                                             jboolean full, jobject err) {
    int found;
    char *url = item_field(env, path, "url", &found), *note = item_field(env, path, "note", &found);
    if (!found) { set_err(env, err, 0, SIB_NOT_FOUND, "Item not found"); free(url); free(note); return 3; }
    /* Logged off, the item opens only with the master password given (1: needs password). */
    char *given = jstr(env, pw);
    int open = logged_in || (*given && mp_matches(given));
    free(given);
    if (!open) { set_err(env, err, RF_NOT_LOGGED_IN, 0, "Not logged in"); free(url); free(note); return 1; }
    if (full) {
        char *json = item_field(env, path, "json", &found);
        decode_fields(env, data, json);
        free(json);
    }
    char *p = jstr(env, path), title[512];
    base_title(p, title, sizeof title);
    set_str_field(env, data, "gotoUrl", url);
    set_str_field(env, data, "matchUrl", url);
    call_set_str(env, data, "setTitle", title);
    call_set_str(env, data, "setNote", note);
    call_set_str(env, data, "setPath", p);
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, data), "setDecryptedOk", "(Z)V");
    if (m) (*env)->CallVoidMethod(env, data, m, JNI_TRUE);
    (*env)->ExceptionClear(env);
    free(url); free(note); free(p);
    return 0;
}

/* A push message's "encrypted" payload (RFFirebaseMessagingService): the stand-in encrypts nothing, so the
 * payload is the JSON as sent. */
JNIEXPORT jstring FN(RFlib, getDecryptData)(JNIEnv *env, jobject self, jstring data, jstring key, jobject err) {
    char *d = jstr(env, data);
    jstring r = newstr(env, d);
    free(d);
    return r;
}

/* The value of a stored login's field with the given id ("Password$"), read from its JSON; "" when absent. */
static char *login_field_value(const char *json, const char *id) {
    sb b = {0};
    sb_str(&b, "");
    char key[256];
    snprintf(key, sizeof key, "\"m_sId\":\"%s\"", id);
    const char *f = strstr(json, key), *v = f ? strstr(f, "\"m_sValue\":\"") : NULL;
    for (v = v ? v + 12 : NULL; v && *v && *v != '"'; v++) {
        if (*v == '\\' && v[1]) v++;
        sb_add(&b, v, 1);
    }
    return b.s;
}

/* The value of the field with the given id of the stored login at vault path vp; "" when absent. */
static char *item_login_field(const char *vp, const char *id) {
    char f[4096]; vault_file(f, sizeof f, vp);
    char *t = read_all(f), *json = t ? kv_get(t, "json") : NULL, *v = login_field_value(json ? json : "", id);
    free(t); free(json);
    return v;
}

/* A login's password and note as the watch gets them (LoginDataItem). */
JNIEXPORT jboolean FN(RFlib, GetLoginData)(JNIEnv *env, jobject self, jstring path, jobject result, jobject err) {
    int found;
    char *json = item_field(env, path, "json", &found), *note = item_field(env, path, "note", &found);
    char *pw = login_field_value(json, "Password$");
    if (!found) set_err(env, err, 0, SIB_NOT_FOUND, "Item not found");
    else { set_str_field(env, result, "password", pw); set_str_field(env, result, "note", note); }
    free(json); free(note); free(pw);
    return found;
}

JNIEXPORT jstring FN(RFlib, PasscardToJSON)(JNIEnv *env, jobject self, jstring path, jstring pw, jint options, jobject err) {
    int found;
    char *json = item_field(env, path, "json", &found);
    if (!found) set_err(env, err, 0, SIB_NOT_FOUND, "Item not found");
    if (!*json) { free(json); json = strdup("{\"m_pPasscard\":{\"m_lFields\":[]}}"); }
    jstring r = newstr(env, json);
    free(json);
    return r;
}

JNIEXPORT jint FN(RFlib, SafeNoteDataDecode)(JNIEnv *env, jobject self, jobject data, jstring path, jstring pw, jobject err) {
    int found;
    char *note = item_field(env, path, "note", &found), *p = jstr(env, path), title[512];
    base_title(p, title, sizeof title);
    /* The note's title is its name, as a login's is. */
    if (found) { set_str_field(env, data, "value", note); call_set_str(env, data, "setTitle", title); }
    else set_err(env, err, 0, SIB_NOT_FOUND, "Item not found");
    free(note); free(p);
    return found ? 0 : 3;
}

JNIEXPORT jstring FN(RFlib, GetInfoForIcon)(JNIEnv *env, jobject self, jstring path, jobject err) {
    int found;
    char *url = item_field(env, path, "url", &found);
    sb b = {0};
    sb_str(&b, "{\"gotoUrl\":"); sb_json(&b, url); sb_str(&b, ",\"matchUrl\":"); sb_json(&b, url); sb_str(&b, "}");
    jstring r = newstr(env, found && *url ? b.s : "");
    free(url); free(b.s);
    return r;
}

JNIEXPORT jboolean FN(RFlib, IsGoodFileName)(JNIEnv *env, jobject self, jstring name) {
    char *n = jstr(env, name);
    int ok = *n && !strpbrk(n, "/\\:*?\"<>|") && strcmp(n, ".") && strcmp(n, "..");
    free(n);
    return ok;
}

/* host part of a URL, without "www." */
static void url_domain(const char *u, char *out, size_t n) {
    const char *s = strstr(u, "://");
    s = s ? s + 3 : u;
    const char *at = strchr(s, '@'), *e = s + strcspn(s, "/?#");
    if (at && at < e) s = at + 1;
    const char *colon = memchr(s, ':', e - s);
    if (colon) e = colon;
    if (e - s > 4 && !strncasecmp(s, "www.", 4)) s += 4;
    size_t l = (size_t)(e - s) < n - 1 ? (size_t)(e - s) : n - 1;
    for (size_t i = 0; i < l; i++) out[i] = tolower((unsigned char)s[i]);
    out[l] = 0;
}

/* ---------- duplicates ---------- */

/* A stored login's address (its host) and user name. */
static char *login_site_user(const char *vp, char *dom, size_t n) {
    char f[4096]; vault_file(f, sizeof f, vp);
    char *t = read_all(f), *json = t ? kv_get(t, "json") : NULL, *url = t ? kv_get(t, "url") : NULL;
    url_domain(url ? url : "", dom, n);
    char *user = login_field_value(json ? json : "", "User ID$");
    free(t); free(json); free(url);
    return user;
}

typedef struct { const char *vp; char dom[1024]; char *user; sb out; int n; } dup_ctx;

static void dup_find(const char *vp, int is_dir, void *c) {
    dup_ctx *d = c;
    if (is_dir || strcmp(ext_of(vp), "rfp") || !strcmp(vp, d->vp)) return;
    char dom[1024], *user = login_site_user(vp, dom, sizeof dom);
    if (!strcmp(dom, d->dom) && !strcmp(user, d->user)) {
        sb_str(&d->out, d->n++ ? ",{\"path\":" : "{\"path\":");
        sb_json(&d->out, vp);
        sb_str(&d->out, "}");
    }
    free(user);
}

/* A login saved with the duplicate check: the other stored logins of the same address and user name go to the
 * handler's update dialog (showUpdateDuplicatesDialog(saved path, {"duplicates":[{"path":...},...]})), as the
 * library reports them. */
static void report_duplicates(JNIEnv *env, const char *path) {
    char vp[4200]; snprintf(vp, sizeof vp, "%s%s", *path == '/' ? "" : "/", path);
    if (!g_handler || strcmp(ext_of(vp), "rfp")) return;
    dup_ctx d = {vp};
    d.user = login_site_user(vp, d.dom, sizeof d.dom);
    sb_str(&d.out, "{\"duplicates\":[");
    if (*d.dom) walk("/", 1, dup_find, &d);
    sb_str(&d.out, "]}");
    if (d.n) {
        jclass c = (*env)->GetObjectClass(env, g_handler);
        jmethodID m = (*env)->GetMethodID(env, c, "showUpdateDuplicatesDialog", "(Ljava/lang/String;Ljava/lang/String;)V");
        if (m) (*env)->CallVoidMethod(env, g_handler, m, newstr(env, vp), newstr(env, d.out.s));
        if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    }
    free(d.user); free(d.out.s);
}

JNIEXPORT jstring FN(RFlib, GetUrlDomain)(JNIEnv *env, jobject self, jstring url) {
    char *u = jstr(env, url), d[1024];
    url_domain(u, d, sizeof d);
    free(u);
    return newstr(env, d);
}

JNIEXPORT jboolean FN(RFlib, UrlDomainMatch)(JNIEnv *env, jobject self, jstring a, jstring b) {
    char *u1 = jstr(env, a), *u2 = jstr(env, b), d1[1024], d2[1024];
    url_domain(u1, d1, sizeof d1); url_domain(u2, d2, sizeof d2);
    free(u1); free(u2);
    return *d1 && !strcmp(d1, d2);
}

struct match_ctx { JNIEnv *env; jobject list; char domain[1024]; };

static void add_matching(const char *vp, int is_dir, void *c) {
    struct match_ctx *x = c;
    if (is_dir || strcmp(ext_of(vp), "rfp")) return;
    char f[4096]; vault_file(f, sizeof f, vp);
    char *t = read_all(f), *url = t ? kv_get(t, "url") : NULL, d[1024] = "";
    if (url) url_domain(url, d, sizeof d);
    if (*d && !strcmp(d, x->domain)) {
        jobject o = new_file_item(x->env, vp);
        if (o) list_add(x->env, x->list, o);
    }
    free(t); free(url);
}

JNIEXPORT jboolean FN(RFlib, GetMatching)(JNIEnv *env, jobject self, jobject files, jstring url, jobject err) {
    struct match_ctx x = {env, files, ""};
    char *u = jstr(env, url);
    url_domain(u, x.domain, sizeof x.domain);
    free(u);
    if (*x.domain) walk("/", 1, add_matching, &x);
    return JNI_TRUE;
}

/* The logins stored for an app (an android://<package> address), matched on the package as GetMatching matches
 * a site; added to the list handed over, or to the provider's mMatchingItems when the provider itself is. */
static void add_app_matching(const char *vp, int is_dir, void *c) {
    struct match_ctx *x = c;
    if (is_dir || strcmp(ext_of(vp), "rfp")) return;
    char f[4096]; vault_file(f, sizeof f, vp);
    char *t = read_all(f), *url = t ? kv_get(t, "url") : NULL, d[1024] = "";
    if (url && !strncasecmp(url, "android://", 10)) url_domain(url, d, sizeof d);
    if (*d && !strcmp(d, x->domain)) {
        jobject o = new_file_item(x->env, vp);
        if (o) list_add(x->env, x->list, o);
    }
    free(t); free(url);
}

JNIEXPORT jboolean FN(RFlib, GetAppMatchings)(JNIEnv *env, jobject self, jobject urls, jstring appId, jobject err) {
    jobject list = urls;
    if (!(*env)->IsInstanceOf(env, urls, (*env)->FindClass(env, "java/util/List"))) {
        jfieldID fid = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, urls), "mMatchingItems", "Ljava/util/ArrayList;");
        list = fid ? (*env)->GetObjectField(env, urls, fid) : NULL;
        (*env)->ExceptionClear(env);
    }
    struct match_ctx x = {env, list, ""};
    char *a = jstr(env, appId);
    url_domain(a, x.domain, sizeof x.domain);
    free(a);
    if (list && *x.domain) walk("/", 1, add_app_matching, &x);
    return JNI_TRUE;
}

/* The add-ons' fill script: the item's fields (its JSON, escaped for a JS string) set into the page's fields of
 * the same name or id; with submit, their form is sent. */
JNIEXPORT jstring FN(RFlib, BuildFillerScriptShort)(JNIEnv *env, jobject self, jstring json, jboolean submit) {
    char *j = jstr(env, json);
    sb b = {0};
    sb_str(&b, "(function(j,s){var f=(JSON.parse(j).m_pPasscard||{}).m_lFields||[],e=null;"
               "for(var i=0;i<f.length;i++){var n=document.getElementsByName(f[i].m_sName)[0]||document.getElementById(f[i].m_sId);"
               "if(n){n.value=f[i].m_sValue;e=n;}}if(s&&e&&e.form)e.form.submit();})(\"");
    sb_str(&b, j);
    sb_str(&b, submit ? "\",true);" : "\",false);");
    jstring r = newstr(env, b.s);
    free(j); free(b.s);
    return r;
}

/* Autosave analysis: a captured form with data scores 0 (acceptable), an empty one -1. */
JNIEXPORT jint FN(RFlib, AnalyzeAutosave)(JNIEnv *env, jclass cls, jobject utils, jobject err) {
    jclass c = (*env)->GetObjectClass(env, utils);
    jfieldID f = (*env)->GetFieldID(env, c, "formData", "Ljava/lang/String;");
    jstring v = f ? (jstring)(*env)->GetObjectField(env, utils, f) : NULL;
    if (!v) return -1;
    char *d = jstr(env, v);
    int r = *d ? 0 : -1;
    free(d);
    return r;
}

struct basic_auth_ctx { char domain[1024]; int found; };

static void find_basic_auth(const char *vp, int is_dir, void *c) {
    struct basic_auth_ctx *x = c;
    if (x->found || is_dir || strcmp(ext_of(vp), "rfp")) return;
    char f[4096]; vault_file(f, sizeof f, vp);
    char *t = read_all(f), *url = t ? kv_get(t, "url") : NULL, d[1024] = "";
    if (url) url_domain(url, d, sizeof d);
    if (*d && !strcmp(d, x->domain)) x->found = 1;
    free(t); free(url);
}

/* A login stored for the URL's site can answer the site's basic-auth prompt. */
JNIEXPORT jboolean FN(RFlib, HasBasicAuthPasscard)(JNIEnv *env, jclass cls, jstring url) {
    struct basic_auth_ctx x = {"", 0};
    char *u = jstr(env, url);
    url_domain(u, x.domain, sizeof x.domain);
    free(u);
    if (*x.domain) walk("/", 1, find_basic_auth, &x);
    return x.found ? JNI_TRUE : JNI_FALSE;
}

/* Blocking passcards: "/<site>-Blocked-.rfx" in the vault's root, holding the blocked site's URL
 * (the file name ConfirmBlockAutosaveDialog shows the user). */
JNIEXPORT jboolean FN(RFlib, CreateBlockingPasscard)(JNIEnv *env, jclass cls, jstring host, jboolean allows,
        jboolean ignorePolicies) {
    char *u = jstr(env, host), d[1024], vp[1200], f[4096];
    url_domain(u, d, sizeof d);
    int ok = 0;
    if (*d && path_ok(d) && !strchr(d, '/')) {
        snprintf(vp, sizeof vp, "/%s-Blocked-.rfx", d);
        vault_file(f, sizeof f, vp);
        sb b = {0};
        kv_put(&b, "url", u);
        ok = write_all(f, b.s) == 0;
        free(b.s);
    }
    free(u);
    return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean FN(RFlib, DeleteBlockingPasscard)(JNIEnv *env, jclass cls, jstring host, jstring path) {
    char *p = jstr(env, host), f[4096];
    int ok = *p && path_ok(p) && !strcmp(ext_of(p), "rfx");
    if (ok) { vault_file(f, sizeof f, p); ok = unlink(f) == 0; }
    free(p);
    return ok ? JNI_TRUE : JNI_FALSE;
}

struct blocked_ctx { JNIEnv *env; jobject list; jclass item; jmethodID ctor; jfieldID path; };

static void add_blocked(const char *vp, int is_dir, void *c) {
    struct blocked_ctx *x = c;
    if (is_dir || strcmp(ext_of(vp), "rfx")) return;
    jobject o = (*x->env)->NewObject(x->env, x->item, x->ctor);
    if (!o) { (*x->env)->ExceptionClear(x->env); return; }
    (*x->env)->SetObjectField(x->env, o, x->path, newstr(x->env, vp));
    list_add(x->env, x->list, o);
}

/* Fills the provider's mBlockedPasscardItems with a BlockedPasscardItem per blocking passcard. */
JNIEXPORT jboolean FN(RFlib, GetBlockedPasscards)(JNIEnv *env, jclass cls, jobject provider, jobject err) {
    struct blocked_ctx x = {env};
    jfieldID lf = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, provider), "mBlockedPasscardItems",
            "Ljava/util/ArrayList;");
    x.item = (*env)->FindClass(env, "com/evvitia/roboform/listableitems/BlockedPasscardItem");
    if (lf && x.item) {
        x.ctor = (*env)->GetMethodID(env, x.item, "<init>", "()V");
        x.path = (*env)->GetFieldID(env, x.item, "mPath", "Ljava/lang/String;");
    }
    if (!lf || !x.item || !x.ctor || !x.path) { (*env)->ExceptionClear(env); return JNI_FALSE; }
    x.list = (*env)->GetObjectField(env, provider, lf);
    walk("/", 1, add_blocked, &x);
    return JNI_TRUE;
}

/* The PBKDF2 that the sign-in pages ask for takes their own parameter format; the stand-in has no
 * sign-in server behind those pages, so it gives no hash and its callers report the failure. */
JNIEXPORT jstring FN(RFlib, PBKDF2_HMAC)(JNIEnv *env, jclass cls, jstring value) { return newstr(env, ""); }

/* The stand-in keeps no list of recent tabs: the pages it would list are already in the history. */
JNIEXPORT void FN(RFlib, UpdateRecentTabs)(JNIEnv *env, jclass cls) {}

/* Each item's usage in <home>/rflib-usage.txt, a line "<pinned 0|1> <last use, 0 for never> <uses> <path>" per item
 * pinned or used; a use takes the next number, so the recent list is the used items, last first, and counts one
 * more use, so the popular list is the used items, most used first. */
static void usage_file(char *f, size_t n) { snprintf(f, n, "%s/rflib-usage.txt", home); }

/* Sets the item's pinned flag (pin: 0 or 1, -1 keeps it) and its use (1: used now, 0: none, -1 keeps it); the item
 * keeps its line's place (the pinned items' order), a new one goes last. */
static void usage_put(JNIEnv *env, jstring path, int pin, int use) {
    char f[4096]; usage_file(f, sizeof f);
    char *p = jstr(env, path);
    int fav = 0, found = 0; long last = 0, top = 0, cnt = 0;
    sb b = {0};
    pthread_mutex_lock(&lock);
    char *t = read_all(f);
    size_t len = t ? strlen(t) : 0;
    for (char *l = t; l && *l; ) {
        char *e = strchr(l, '\n'); if (e) *e = 0;
        int lf, off = 0; long lu, lc;
        if (sscanf(l, "%d %ld %ld %n", &lf, &lu, &lc, &off) == 3 && off) {
            if (lu > top) top = lu;
            if (!strcmp(l + off, p)) { fav = lf; last = lu; cnt = lc; found = 1; }
        }
        l = e ? e + 1 : NULL;
    }
    if (pin >= 0) fav = pin;
    if (use >= 0) { last = use ? top + 1 : 0; cnt = use ? cnt + 1 : 0; }
    char h[96]; snprintf(h, sizeof h, "%d %ld %ld ", fav, last, cnt);
    for (char *l = t; t && l < t + len; l += strlen(l) + 1) {
        int lf, off = 0; long lu, lc;
        if (sscanf(l, "%d %ld %ld %n", &lf, &lu, &lc, &off) != 3 || !off) continue;
        if (strcmp(l + off, p)) { sb_str(&b, l); sb_str(&b, "\n"); }
        else if (fav || last) { sb_str(&b, h); sb_str(&b, p); sb_str(&b, "\n"); }
    }
    if (!found && (fav || last)) { sb_str(&b, h); sb_str(&b, p); sb_str(&b, "\n"); }
    if (*home && *p) write_all(f, b.s ? b.s : "");
    pthread_mutex_unlock(&lock);
    free(p); free(t); free(b.s);
}

/* An item moved or renamed (to: its new path) or deleted (to: NULL): its usage lines, and those of the items under it,
 * go to the new path or are dropped; the lines of an item it overwrites at the new path are dropped. */
static void usage_move(const char *from, const char *to) {
    char f[4096]; usage_file(f, sizeof f);
    size_t n = strlen(from), m = to ? strlen(to) : 0;
    sb b = {0};
    pthread_mutex_lock(&lock);
    char *t = read_all(f);
    for (char *l = t; l && *l; ) {
        char *e = strchr(l, '\n'); if (e) *e = 0;
        int lf, off = 0; long lu, lc;
        if (sscanf(l, "%d %ld %ld %n", &lf, &lu, &lc, &off) == 3 && off) {
            int under_to = to && !strncmp(l + off, to, m) && (!l[off + m] || l[off + m] == '/');
            if (strncmp(l + off, from, n) || (l[off + n] && l[off + n] != '/')) { if (!under_to) { sb_str(&b, l); sb_str(&b, "\n"); } }
            else if (to) { sb_add(&b, l, off); sb_str(&b, to); sb_str(&b, l + off + n); sb_str(&b, "\n"); }
        }
        l = e ? e + 1 : NULL;
    }
    if (t && *home) write_all(f, b.s ? b.s : "");
    pthread_mutex_unlock(&lock);
    free(t); free(b.s);
}

/* The pinned items' paths in their order (as pinned, or as SetPhoneFavoritesNewOrder set it) (list 0), or the used
 * ones', last used first (1) or most used first (2): n of them, into *text (the usage file's text, the caller frees it),
 * each one's last use (1) or uses (2) into uses. */
static int usage_paths(int recent, char **text, char **paths, long *uses) {
    char f[4096]; usage_file(f, sizeof f);
    pthread_mutex_lock(&lock);
    char *t = *text = read_all(f);
    pthread_mutex_unlock(&lock);
    int n = 0;
    for (char *l = t; l && *l && n < 1024; ) {
        char *e = strchr(l, '\n'); if (e) *e = 0;
        int lf, off = 0; long lu, lc;
        if (sscanf(l, "%d %ld %ld %n", &lf, &lu, &lc, &off) == 3 && off && (recent ? lu > 0 : lf)) { paths[n] = l + off; uses[n++] = recent == 2 ? lc : lu; }
        l = e ? e + 1 : NULL;
    }
    for (int i = 1; recent && i < n; i++)
        for (int j = i; j > 0 && uses[j] > uses[j - 1]; j--) {
            char *tp = paths[j]; paths[j] = paths[j - 1]; paths[j - 1] = tp;
            long tu = uses[j]; uses[j] = uses[j - 1]; uses[j - 1] = tu;
        }
    return n;
}

/* {"all":[{"path":...}]}: the pinned items (list 0) or the used ones (1, 2), as usage_paths orders them. */
static jstring usage_list(JNIEnv *env, int recent) {
    char *t, *paths[1024]; long uses[1024];
    int n = usage_paths(recent, &t, paths, uses);
    sb b = {0};
    sb_str(&b, "{\"all\":[");
    for (int i = 0; i < n; i++) {
        sb_str(&b, i ? ",{\"path\":" : "{\"path\":"); sb_json(&b, paths[i]); sb_str(&b, "}");
    }
    sb_str(&b, "]}");
    jstring r = newstr(env, b.s);
    free(t); free(b.s);
    return r;
}

/* The recent, popular and pinned lists come from the items' usage. */
JNIEXPORT jstring FN(RFlib, GetRecentlyUsedList)(JNIEnv *env, jobject self, jobject err) { return usage_list(env, 1); }
JNIEXPORT jstring FN(RFlib, GetUserFavoritesList)(JNIEnv *env, jobject self, jobject err) { return usage_list(env, 0); }
JNIEXPORT jstring FN(RFlib, GetPopularList)(JNIEnv *env, jobject self, jobject err) { return usage_list(env, 2); }
JNIEXPORT jboolean FN(RFlib, NotifyUsed)(JNIEnv *env, jobject self, jstring path, jboolean totp, jboolean add,
                                         jstring url, jobject err) { usage_put(env, path, -1, 1); return JNI_TRUE; }
/* listType is UsageInfoListType's ordinal: 0 recently used, 1 favourites (pinned); the others aren't kept. */
JNIEXPORT jboolean FN(RFlib, SetUsageInfo)(JNIEnv *env, jobject self, jstring path, jint type, jboolean adding, jobject err) {
    if (type == 0 || type == 1) usage_put(env, path, type == 1 ? adding != 0 : -1, type == 0 ? adding != 0 : -1);
    return JNI_TRUE;
}
JNIEXPORT jboolean FN(RFlib, RmUserFavorites)(JNIEnv *env, jobject self, jstring path, jobject err) {
    usage_put(env, path, 0, -1); return JNI_TRUE;
}
JNIEXPORT jboolean FN(RFlib, RemoveUsageCounter)(JNIEnv *env, jobject self, jstring path, jobject err) {
    usage_put(env, path, -1, 0); return JNI_TRUE;
}

/* Local items are the user's own: full access, not shared, not granted; a login holds a TOTP key when it has a
 * "TOTP KEY$" field with a value. */
JNIEXPORT jint FN(RFlib, GetAccessType)(JNIEnv *env, jobject self, jstring path, jobject err) { return 4; }
JNIEXPORT jboolean FN(RFlib, GetSharedGroup)(JNIEnv *env, jobject self, jstring path, jobject err) { return JNI_FALSE; }
JNIEXPORT jboolean FN(RFlib, GetGranted)(JNIEnv *env, jobject self, jstring path, jobject err) { return JNI_FALSE; }
JNIEXPORT jboolean FN(RFlib, HasTotp)(JNIEnv *env, jobject self, jstring path, jobject err) {
    char *p = jstr(env, path), *key = path_ok(p) && !strcmp(ext_of(p), "rfp") ? item_login_field(p, "TOTP KEY$") : strdup("");
    jboolean r = *key != 0;
    free(p); free(key);
    return r;
}
JNIEXPORT jboolean FN(RFlib, getParentFolderEditable)(JNIEnv *env, jobject self, jstring path, jobject err) { return JNI_TRUE; }
JNIEXPORT jstring FN(RFlib, GetSharingRolesString)(JNIEnv *env, jobject self, jint role) { return newstr(env, ""); }
JNIEXPORT jstring FN(RFlib, GetSharingPermissionString)(JNIEnv *env, jobject self, jint perm) { return newstr(env, ""); }
JNIEXPORT jboolean FN(RFlib, GetNonDecryptedDataItems)(JNIEnv *env, jobject self, jobject items) { return JNI_TRUE; }
JNIEXPORT jboolean FN(RFlib, SkipNonDecryptedDataItems)(JNIEnv *env, jobject self) { return JNI_TRUE; }
JNIEXPORT jboolean FN(RFlib, SkipRequestAdditionalPassword)(JNIEnv *env, jobject self) { return JNI_TRUE; }
JNIEXPORT jboolean FN(RFlib, LoadAllDataItemInfoRef)(JNIEnv *env, jobject self, jobject err) { return *home != 0; }
JNIEXPORT jboolean FN(RFlib, IsCorrectInstanceName)(JNIEnv *env, jobject self, jstring name) {
    char *n = jstr(env, name); int r = *n && !strpbrk(n, "/\\"); free(n); return r;
}
JNIEXPORT jboolean FN(RFlib, IsGoodEmail)(JNIEnv *env, jobject self, jstring email, jobject err) {
    char *e = jstr(env, email), *at = strchr(e, '@');
    int r = at && at > e && strchr(at, '.') && !strchr(e, ' ');
    free(e);
    return r;
}
JNIEXPORT jboolean FN(RFlib, SetNewMasterPassword)(JNIEnv *env, jobject self, jstring pw) {
    char *p = jstr(env, pw); int r = *home && mp_store(p); free(p); return r;
}

/* Calls that keep nothing here answer an empty list. */
#define EMPTY_LIST(name, ...) \
    JNIEXPORT jboolean FN(RFlib, name)(JNIEnv *env, jobject self, __VA_ARGS__, jobject err) { return JNI_TRUE; }

/* A lib_util data item of class cls (Login, TotpItem, PasscardDataItem: what the watch's lists hold) for the vault item
 * at vp: its type and path and, where the class has them, its address, user name, TOTP key and the time it was saved. */
static jobject new_data_item(JNIEnv *env, const char *cls, const char *vp) {
    jclass c = (*env)->FindClass(env, cls), tc = (*env)->FindClass(env, "com/evvitia/lib_util/data/FileType");
    jobject o = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
    jobject type = (*env)->GetStaticObjectField(env, tc, (*env)->GetStaticFieldID(env, tc, libutil_name(libutil_code(ext_of(vp), 0)),
                                                                                "Lcom/evvitia/lib_util/data/FileType;"));
    (*env)->CallVoidMethod(env, o, (*env)->GetMethodID(env, c, "setFileType", "(Lcom/evvitia/lib_util/data/FileType;)V"), type);
    char f[4096]; vault_file(f, sizeof f, vp);
    char *t = read_all(f), *url = t ? kv_get(t, "url") : NULL, *json = t ? kv_get(t, "json") : NULL;
    char *user = login_field_value(json ? json : "", "User ID$"), *key = login_field_value(json ? json : "", "TOTP KEY$");
    const char *setters[][2] = {{"setPath", vp}, {"setGotoUrl", url ? url : ""}, {"setMatchUrl", url ? url : ""},
                                {"setUserId", user}, {"setTotpSecret", key}};
    for (int i = 0; i < 5; i++) call_set_str(env, o, setters[i][0], setters[i][1]);
    struct stat st;
    jmethodID m = (*env)->GetMethodID(env, c, "setAddDate", "(J)V");
    if (m && stat(f, &st) == 0) (*env)->CallVoidMethod(env, o, m, (jlong)st.st_mtime * 1000);
    (*env)->ExceptionClear(env);
    free(t); free(url); free(json); free(user); free(key);
    return o;
}

/* The logins that hold a TOTP key ("TOTP KEY$" field): a TotpLoginFiledItem each (path, key, user name) with ctor,
 * else a data item of class data, else a FileItem; skip of them left out first, at most left (0: all; -1 once done). */
struct totp_ctx { JNIEnv *env; jobject list; jclass item; jmethodID ctor; const char *data; int skip, left; };

static void add_totp(const char *vp, int is_dir, void *c) {
    struct totp_ctx *x = c;
    if (is_dir || strcmp(ext_of(vp), "rfp") || x->left < 0) return;
    char *key = item_login_field(vp, "TOTP KEY$");
    if (*key && x->skip > 0) x->skip--;
    else if (*key) {
        char *user = x->ctor ? item_login_field(vp, "User ID$") : NULL;
        list_add(x->env, x->list, x->ctor ? (*x->env)->NewObject(x->env, x->item, x->ctor, newstr(x->env, vp), newstr(x->env, key),
                 newstr(x->env, user)) : x->data ? new_data_item(x->env, x->data, vp) : new_file_item(x->env, vp));
        free(user);
        if (x->left && --x->left == 0) x->left = -1;
    }
    free(key);
}

JNIEXPORT jboolean FN(RFlib, GetTotpItemsPath)(JNIEnv *env, jobject self, jobject items, jobject err) {
    jclass ic = (*env)->FindClass(env, "com/evvitia/roboform/tools/otpmanager/TotpLoginFiledItem");
    struct totp_ctx x = {env, items, ic,
                         (*env)->GetMethodID(env, ic, "<init>", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V")};
    walk("/", 1, add_totp, &x);
    return JNI_TRUE;
}

/* The logins with a TOTP key at the path: the login itself, or those of a folder and its subfolders. */
JNIEXPORT jboolean FN(RFlib, GetTotpFileItems)(JNIEnv *env, jobject self, jobject items, jstring path, jobject err) {
    char *p = jstr(env, path), f[4096];
    struct totp_ctx x = {env, items};
    struct stat st;
    vault_file(f, sizeof f, p);
    if (path_ok(p) && stat(f, &st) == 0) {
        if (S_ISDIR(st.st_mode)) walk(*p ? p : "/", 1, add_totp, &x);
        else add_totp(p, 0, &x);
    }
    free(p);
    return JNI_TRUE;
}

/* The watch's authenticator list: the logins with a TOTP key as TotpItems, from start, at most count (0: all). */
JNIEXPORT jboolean FN(RFlib, GetTotpItemsWithData)(JNIEnv *env, jobject self, jint start, jint count, jobject files, jobject err) {
    struct totp_ctx x = {env, files, NULL, NULL, "com/evvitia/lib_util/data/TotpItem", start, count > 0 ? count : 0};
    walk("/", 1, add_totp, &x);
    return JNI_TRUE;
}

/* The pinned (list 0) or used (1) items, as usage_paths orders them, that still stand in the vault and have the given
 * extension ("" any): from start, at most count (0 or less: all), each added to the list as a FileItem or, with a class
 * cls, as a data item of it. */
static jboolean usage_items(JNIEnv *env, jobject list, int recent, const char *ext, int start, int count, const char *cls) {
    char *t, *paths[1024], f[4096]; long uses[1024];
    int n = usage_paths(recent, &t, paths, uses);
    for (int i = 0; i < n; i++) {
        vault_file(f, sizeof f, paths[i]);
        if ((*ext && strcmp(ext_of(paths[i]), ext)) || access(f, F_OK) || start-- > 0) continue;
        jobject o = cls ? new_data_item(env, cls, paths[i]) : new_file_item(env, paths[i]);
        if (o) { list_add(env, list, o); (*env)->DeleteLocalRef(env, o); }
        if (--count == 0) break;
    }
    free(t);
    return JNI_TRUE;
}

/* The add-on provider's lists (RFAddonsDataProvider): pinned items of every type, logins or bookmarks, and the recently
 * used items; the provider hands the number of items it shows (-1: all). */
#define PROVIDER_LIST(name, recent, ext) \
    JNIEXPORT jboolean FN(RFlib, name)(JNIEnv *env, jobject self, jobject list, jint count, jobject err) { \
        return usage_items(env, list, recent, ext, 0, count, NULL); }
PROVIDER_LIST(GetAllUserFavoritesList, 0, "")
PROVIDER_LIST(GetUserFavoritesPasscardsList, 0, "rfp")
PROVIDER_LIST(GetUserFavoritesBookmarksList, 0, "rfb")
PROVIDER_LIST(GetUserMostRecentlyUsedList, 1, "")

/* The watch's lists (its handlers ask from 0, count 0: all): the recent items of every type, bookmarks, logins, safenotes
 * and the pinned items, each with its data. */
#define WEAR_LIST(name, recent, ext, cls) \
    JNIEXPORT jboolean FN(RFlib, name)(JNIEnv *env, jobject self, jint start, jint count, jobject files, jobject err) { \
        return usage_items(env, files, recent, ext, start, count, "com/evvitia/lib_util/data/" cls); }
WEAR_LIST(GetRecentALL, 1, "", "Login")
WEAR_LIST(GetRecentBookmarks, 1, "rfb", "Login")
WEAR_LIST(GetRecentLoginWithData, 1, "rfp", "Login")
WEAR_LIST(GetRecentSafenotes, 1, "rfn", "PasscardDataItem")
WEAR_LIST(GetUserFavoritesListWithData, 0, "", "Login")

/* The vault's identities and contacts (.rft, .rfc): a PasscardDataItem each (its lib_util FileType, path). */
static void add_identity(const char *vp, int is_dir, void *c) {
    struct list_ctx *x = c;
    int code = libutil_code(ext_of(vp), is_dir);
    if (is_dir || (code != 5 && code != 6)) return;
    JNIEnv *env = x->env;
    jclass tc = (*env)->FindClass(env, "com/evvitia/lib_util/data/FileType");
    jobject type = (*env)->GetStaticObjectField(env, tc, (*env)->GetStaticFieldID(env, tc, libutil_name(code), "Lcom/evvitia/lib_util/data/FileType;"));
    jclass ic = (*env)->FindClass(env, "com/evvitia/lib_util/data/PasscardDataItem");
    jmethodID ctor = (*env)->GetMethodID(env, ic, "<init>", "(Lcom/evvitia/lib_util/data/FileType;Ljava/lang/String;Z)V");
    jstring path = newstr(env, vp);
    jobject item = (*env)->NewObject(env, ic, ctor, type, path, JNI_FALSE);
    list_add(env, x->list, item);
    (*env)->DeleteLocalRef(env, item); (*env)->DeleteLocalRef(env, path); (*env)->DeleteLocalRef(env, type);
    (*env)->DeleteLocalRef(env, ic); (*env)->DeleteLocalRef(env, tc);
}

JNIEXPORT jboolean FN(RFlib, GetIdentitiesWithAccessItemsPath)(JNIEnv *env, jobject self, jobject items, jobject err) {
    if (!*home) { set_err(env, err, 0, SIB_NOT_READY, "Home path is not set"); return JNI_FALSE; }
    struct list_ctx x = {env, items, NULL, 0};
    walk("/", 1, add_identity, &x);
    return JNI_TRUE;
}

struct empty_ctx { char **types; int n; int found; };
static void any_item(const char *vp, int is_dir, void *c) {
    struct empty_ctx *x = c;
    if (is_dir) return;
    for (int i = 0; i < x->n; i++) if (!strcmp(x->types[i], ext_of(vp))) x->found = 1;
    if (!x->n) x->found = 1;
}

/* True when the folder (with its subfolders) holds no item of the given extensions. */
JNIEXPORT jboolean FN(RFlib, IsFolderEmptyForDataItemTypes)(JNIEnv *env, jobject self, jstring parent, jobjectArray types, jobject err) {
    char *p = jstr(env, parent);
    struct empty_ctx x = {NULL, types ? (*env)->GetArrayLength(env, types) : 0, 0};
    x.types = calloc(x.n + 1, sizeof(char *));
    for (int i = 0; i < x.n; i++) x.types[i] = jstr(env, (*env)->GetObjectArrayElement(env, types, i));
    if (path_ok(p)) walk(*p ? p : "/", 1, any_item, &x);
    for (int i = 0; i < x.n; i++) free(x.types[i]);
    free(x.types); free(p);
    return !x.found;
}

/* A file name from the first non-empty line of a text (a safenote's title). */
JNIEXPORT jstring FN(RFlib, GetFileNameFromMultilineText)(JNIEnv *env, jobject self, jstring text, jobject err) {
    char *t = jstr(env, text), *l = t, out[65];
    while (*l == '\n' || *l == '\r' || *l == ' ' || *l == '\t') l++;
    size_t n = 0;
    for (; *l && *l != '\n' && *l != '\r' && n < 64; l++)
        if (!strchr("/\\:*?\"<>|", *l)) out[n++] = *l;
    while (n && out[n - 1] == ' ') n--;
    out[n] = 0;
    free(t);
    return newstr(env, out);
}

/* A URL or domain with its host's punycode ("xn--") labels decoded (java.net.IDN.toUnicode);
 * the rest of the URL is kept as given. */
JNIEXPORT jstring FN(RFlib, DecodePunycodeDomain)(JNIEnv *env, jobject self, jstring url) {
    char *u = jstr(env, url), *h = strstr(u, "://");
    h = h ? h + 3 : u;
    size_t n = strcspn(h, "/:?#");
    char *host = strndup(h, n);
    jclass idn = (*env)->FindClass(env, "java/net/IDN");
    jmethodID m = idn ? (*env)->GetStaticMethodID(env, idn, "toUnicode", "(Ljava/lang/String;)Ljava/lang/String;") : NULL;
    jstring dec = m ? (*env)->CallStaticObjectMethod(env, idn, m, newstr(env, host)) : NULL;
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); dec = NULL; }
    char *d = dec ? jstr(env, dec) : strdup(host);
    sb out = {0};
    sb_add(&out, u, h - u); sb_str(&out, d); sb_str(&out, h + n);
    jstring r = newstr(env, out.s);
    free(out.s); free(d); free(host); free(u);
    return r;
}

/* A new login built in steps: CreateGlobalPasscard, GlobalPasscardAddField for each field,
 * GlobalPasscardSetUrls, then GlobalPasscardStore writes it as an item. */
static sb g_fields;
static int g_nfields;
static char *g_url, *g_note;

static char *call_str(JNIEnv *env, jobject o, const char *getter) {
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), getter, "()Ljava/lang/String;");
    if (!m) { (*env)->ExceptionClear(env); return strdup(""); }
    jstring s = (*env)->CallObjectMethod(env, o, m);
    (*env)->ExceptionClear(env);
    return jstr(env, s);
}

static int call_int(JNIEnv *env, jobject o, const char *getter, const char *sig) {
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), getter, sig);
    if (!m) { (*env)->ExceptionClear(env); return 0; }
    int r = sig[2] == 'Z' ? (*env)->CallBooleanMethod(env, o, m) : (*env)->CallIntMethod(env, o, m);
    (*env)->ExceptionClear(env);
    return r;
}

JNIEXPORT jboolean FN(RFlib, CreateGlobalPasscard)(JNIEnv *env, jobject self, jstring password, jstring path, jint type,
                                                   jboolean asNote, jobject err) {
    pthread_mutex_lock(&lock);
    free(g_fields.s); memset(&g_fields, 0, sizeof g_fields); g_nfields = 0;
    free(g_url); free(g_note); g_url = strdup(""); g_note = strdup("");
    pthread_mutex_unlock(&lock);
    return JNI_TRUE;
}

/* One field of a stored login's JSON (m_pPasscard.m_lFields), comma-led after the first. */
static void json_passcard_field(sb *b, const char *name, const char *caption, const char *id, const char *value,
                                int defaultVal, int type, int order) {
    const char *keys[] = {"m_sName", "m_sCaption", "m_sId", "m_sValue"}, *vals[] = {name, caption, id, value};
    char num[96];
    sb_str(b, order ? ",{" : "{");
    for (int i = 0; i < 4; i++) { sb_json(b, keys[i]); sb_str(b, ":"); sb_json(b, vals[i]); sb_str(b, ","); }
    snprintf(num, sizeof num, "\"m_bDefaultValue\":%s,\"m_field_type\":%d,\"m_nOrderIndex\":%d}",
             defaultVal ? "true" : "false", type, order);
    sb_str(b, num);
}

JNIEXPORT void FN(RFlib, GlobalPasscardAddField)(JNIEnv *env, jobject self, jobject field) {
    char *name = call_str(env, field, "getName"), *caption = call_str(env, field, "getCaption"),
         *id = call_str(env, field, "getId"), *value = call_str(env, field, "getValue");
    int defaultVal = call_int(env, field, "getDefaultVal", "()Z"), type = call_int(env, field, "getType", "()I");
    pthread_mutex_lock(&lock);
    json_passcard_field(&g_fields, name, caption, id, value, defaultVal, type, g_nfields++);
    pthread_mutex_unlock(&lock);
    free(name); free(caption); free(id); free(value);
}

JNIEXPORT void FN(RFlib, GlobalPasscardSetUrls)(JNIEnv *env, jobject self, jstring gotoUrl, jstring matchUrl, jstring note) {
    pthread_mutex_lock(&lock);
    free(g_url); free(g_note);
    g_url = jstr(env, gotoUrl); g_note = jstr(env, note);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jint FN(RFlib, GlobalPasscardStore)(JNIEnv *env, jobject self, jstring fileName, jstring password, jint options,
                                             jboolean overwrite, jboolean isNew, jboolean withTotp, jobject err, jboolean checkDuplicates) {
    char *p = jstr(env, fileName), f[4096];
    vault_file(f, sizeof f, p);
    const char *ext = add_ext(f, sizeof f, options);
    int r = -1;
    pthread_mutex_lock(&lock);
    if (!path_ok(p) || !*p || !*home) set_err(env, err, RF_INVALID_PATH, 0, "Bad path");
    else if (!overwrite && access(f, F_OK) == 0) set_err(env, err, 0, SIB_EXIST, "Item exists");
    else {
        sb json = {0}, b = {0};
        sb_str(&json, "{\"m_pPasscard\":{\"m_lFields\":[");
        if (g_fields.s) sb_str(&json, g_fields.s);
        sb_str(&json, "]}}");
        kv_put(&b, "json", json.s);
        kv_put(&b, "url", g_url ? g_url : "");
        kv_put(&b, "note", g_note ? g_note : "");
        r = write_all(f, b.s);
        if (r) set_err(env, err, 0, SIB_LOCAL_ERR, strerror(errno));
        free(json.s); free(b.s);
    }
    pthread_mutex_unlock(&lock);
    if (!r && checkDuplicates) {
        char vp[4200]; snprintf(vp, sizeof vp, "%s%s", p, ext && !strstr(p, ext) ? ext : "");
        report_duplicates(env, vp);
    }
    free(p);
    return r;
}

/* ---------- identities ---------- */

/* An identity (.rft) or contact (.rfc) item holds "key=value" lines like the other items:
 *   "<group>/<instance>=<display name>"       an instance ("" is the group's unnamed default one)
 *   "<group>/<instance>/<field>=<value>"      a field value of that instance
 *   "current:<group>=<instance>"              the group's current instance
 *   "custom:<field>=<value>", "customcaption:<field>=<caption>", "customsecret:<field>=1"
 *                                             the custom group's fields
 *   "country=<code>"
 * The groups and their fields are the stand-in's own plain set below (the names the app's code
 * looks for); a group with no instance stored shows its unnamed default one. Saving goes through a
 * reference: CreateExistIdentityReference / CreateNewIdentityReference load the text, the
 * SaveIdentity* calls (and ChangeIdentityCountry) change it, SaveIdentityWithPath writes it,
 * DeleteIdentityReference drops it. DecodeEmptyIdentity hands a new identity's groups and fields to
 * the app's callback; IdentityToJSON and GetIdentity give a stored one to the form filler and autofill. */
static const char *id_groups[][9] = {
    {"Person", "Title", "First Name", "Middle Initial", "Last Name", "Email", "Phone", "Birth Month", "Birth Day"},
    {"Person", "Birth Year"},
    {"Business", "Company", "Job Title", "Web Site", "Toll Free Phone"},
    {"Passport", "Passport Type", "Passport Series", "Passport Number Only", "Passport Issue Date", "Passport Expiration Date"},
    {"Location", "Address Line 1", "Address Line 2", "City", "State", "Zip Or PostCode", "Country"},
    {"Credit Card", "Card Type", "Card Number", "Card Expires Month", "Card Expires Year", "Card PIN Number"},
    {"Bank Account", "Bank Name", "Bank Account Name", "Bank Account Number", "Bank Phone"},
    {"Car", "Car Plate Number", "Car Make", "Car Model", "Vehicle Identification Number"},
    {"Default Password", "User ID", "Password", "Password Question", "Password Answer"},
};
#define ID_ROWS (int)(sizeof id_groups / sizeof id_groups[0])

/* Sets (or with val NULL removes) every line whose key is key (exact) or, with prefix, starts with key. */
static void kv_set(char **text, const char *key, const char *val, int prefix) {
    sb b = {0};
    size_t kl = strlen(key);
    sb_str(&b, "");
    for (char *l = *text; l && *l; ) {
        char *e = strchr(l, '\n');
        size_t n = e ? (size_t)(e - l + 1) : strlen(l);
        int hit = !strncmp(l, key, kl) && (l[kl] == '=' || (prefix && memchr(l, '=', n)));
        if (!hit) sb_add(&b, l, n);
        l += n;
    }
    if (val) kv_put(&b, key, val);
    free(*text);
    *text = b.s;
}

/* The distinct instance names stored for a group, in file order, "\n"-joined; "" when none is stored. */
static char *id_instances(const char *text, const char *group, int *count) {
    sb b = {0};
    sb_str(&b, "");
    *count = 0;
    size_t gl = strlen(group);
    for (const char *l = text; l && *l; ) {
        const char *e = strchr(l, '\n'), *eq = strchr(l, '=');
        if (eq && (!e || eq < e) && !strncmp(l, group, gl) && l[gl] == '/') {
            const char *i = l + gl + 1, *end = i + strcspn(i, "/=");
            char name[1024];
            snprintf(name, sizeof name, "%.*s", (int)(end - i), i);
            int seen = 0;
            for (const char *p = b.s; *count && p; ) {
                const char *pe = strchr(p, '\n');
                size_t pl = pe ? (size_t)(pe - p) : strlen(p);
                if (pl == strlen(name) && !strncmp(p, name, pl)) { seen = 1; break; }
                p = pe ? pe + 1 : NULL;
            }
            if (!seen) { if ((*count)++) sb_str(&b, "\n"); sb_str(&b, name); }
        }
        l = e ? e + 1 : NULL;
    }
    if (!*count) *count = 1;
    return b.s;
}

static char *id_value(const char *text, const char *group, const char *inst, const char *field) {
    char key[2048];
    if (field) snprintf(key, sizeof key, "%s/%s/%s", group, inst, field);
    else snprintf(key, sizeof key, "%s/%s", group, inst);
    char *v = kv_get(text, key);
    return v ? v : strdup("");
}

static void json_field(sb *b, const char *name, const char *caption, const char *group, const char *inst,
                       const char *value, int type) {
    sb_str(b, "{\"fieldName\":"); sb_json(b, name);
    sb_str(b, ",\"caption\":"); sb_json(b, caption);
    sb_str(b, ",\"groupName\":"); sb_json(b, group);
    sb_str(b, ",\"instanceName\":"); sb_json(b, inst);
    sb_str(b, ",\"value\":"); sb_json(b, value);
    sb_str(b, type == 2 ? ",\"isComputable\":false,\"type\":2}" : ",\"isComputable\":false,\"type\":0}");
}

/* What a walk over an identity's text hands on: each group, its instances with their fields, then the custom fields. */
typedef struct id_sink {
    void (*group)(struct id_sink *, const char *g);
    void (*instance)(struct id_sink *, const char *g, const char *inst, const char *disp, int current);
    void (*field)(struct id_sink *, const char *name, const char *caption, const char *g, const char *inst,
                  const char *value, int type);
    void (*end_group)(struct id_sink *);
    void (*custom_group)(struct id_sink *);
    void (*custom)(struct id_sink *, const char *name, const char *caption, const char *g, const char *inst,
                   const char *value, int type);
} id_sink;

static void id_walk(const char *text, id_sink *s) {
    for (int r = 0; r < ID_ROWS; r++) {
        const char *g = id_groups[r][0];
        if (r && !strcmp(g, id_groups[r - 1][0])) continue;
        s->group(s, g);
        int n;
        char *insts = id_instances(text, g, &n), ck[256];
        snprintf(ck, sizeof ck, "current:%s", g);
        char *cur = kv_get(text, ck);
        for (char *i = insts; i; ) {
            char *e = strchr(i, '\n'); if (e) *e = 0;
            char *disp = id_value(text, g, i, NULL);
            s->instance(s, g, i, *disp ? disp : *i ? i : g, cur && !strcmp(cur, i));
            for (int rr = r; rr < ID_ROWS && !strcmp(id_groups[rr][0], g); rr++)
                for (int f = 1; f < 9 && id_groups[rr][f]; f++) {
                    char *v = id_value(text, g, i, id_groups[rr][f]);
                    s->field(s, id_groups[rr][f], id_groups[rr][f], g, i, v, !strcmp(id_groups[rr][f], "Password") ? 2 : 0);
                    free(v);
                }
            free(disp);
            if (e) *e = '\n';
            i = e ? e + 1 : NULL;
        }
        s->end_group(s);
        free(insts); free(cur);
    }
    s->custom_group(s);
    for (const char *l = text; l && *l; ) {
        const char *e = strchr(l, '\n'), *eq = strchr(l, '=');
        if (eq && (!e || eq < e) && !strncmp(l, "custom:", 7)) {
            char name[1024], key[1100];
            snprintf(name, sizeof name, "%.*s", (int)(eq - l - 7), l + 7);
            char *v = kv_get(text, (snprintf(key, sizeof key, "custom:%s", name), key));
            char *cap = kv_get(text, (snprintf(key, sizeof key, "customcaption:%s", name), key));
            char *sec = kv_get(text, (snprintf(key, sizeof key, "customsecret:%s", name), key));
            s->custom(s, name, cap ? cap : name, "Custom", "", v ? v : "", sec && *sec == '1' ? 2 : 0);
            free(v); free(cap); free(sec);
        }
        l = e ? e + 1 : NULL;
    }
}

/* The JSON sink: a group's instances go straight out, its fields wait in their own buffer until the group ends. */
typedef struct { id_sink base; sb out, fields; int groups, insts, nfields, customs; } id_json_sink;

static void jg_group(id_sink *s, const char *g) {
    id_json_sink *j = (id_json_sink *)s;
    if (j->groups++) sb_str(&j->out, ",");
    sb_str(&j->out, "{\"groupName\":"); sb_json(&j->out, g); sb_str(&j->out, ",\"localizedName\":"); sb_json(&j->out, g);
    sb_str(&j->out, ",\"instances\":[");
    j->insts = j->nfields = 0;
    j->fields.n = 0;
    sb_str(&j->fields, "");
}
static void jg_instance(id_sink *s, const char *g, const char *inst, const char *disp, int current) {
    id_json_sink *j = (id_json_sink *)s;
    if (j->insts++) sb_str(&j->out, ",");
    sb_str(&j->out, "{\"instanceName\":"); sb_json(&j->out, inst);
    sb_str(&j->out, ",\"instanceDisplayName\":"); sb_json(&j->out, disp);
    sb_str(&j->out, current ? ",\"current\":true}" : ",\"current\":false}");
}
static void jg_field(id_sink *s, const char *name, const char *caption, const char *g, const char *inst,
                     const char *value, int type) {
    id_json_sink *j = (id_json_sink *)s;
    if (j->nfields++) sb_str(&j->fields, ",");
    json_field(&j->fields, name, caption, g, inst, value, type);
}
static void jg_end_group(id_sink *s) {
    id_json_sink *j = (id_json_sink *)s;
    sb_str(&j->out, "],\"fields\":["); sb_str(&j->out, j->fields.s); sb_str(&j->out, "]}");
}
static void jg_custom_group(id_sink *s) {
    sb_str(&((id_json_sink *)s)->out, "],\"customGroupName\":\"Custom\",\"customGroupDisplayName\":\"Custom\",\"customGroup\":[");
}
static void jg_custom(id_sink *s, const char *name, const char *caption, const char *g, const char *inst,
                      const char *value, int type) {
    id_json_sink *j = (id_json_sink *)s;
    if (j->customs++) sb_str(&j->out, ",");
    json_field(&j->out, name, caption, g, inst, value, type);
}

/* The identity as GetIdentityInfo gives it: its groups with their instances and fields, then the custom group. */
static char *id_json(const char *text) {
    id_json_sink j = {{jg_group, jg_instance, jg_field, jg_end_group, jg_custom_group, jg_custom}};
    sb_str(&j.out, "{\"group\":[");
    id_walk(text, &j.base);
    sb_str(&j.out, "]}");
    free(j.fields.s);
    return j.out.s;
}

static void id_read(const char *vpath, char **text, int *found) {
    char f[4096]; vault_file(f, sizeof f, vpath);
    *text = path_ok(vpath) && *vpath ? read_all(f) : NULL;
    *found = *text != NULL;
    if (!*text) *text = strdup("");
}

JNIEXPORT jstring FN(RFlib, GetIdentityInfo)(JNIEnv *env, jclass cls, jobject callback, jstring path, jstring pw, jobject err) {
    char *p = jstr(env, path), *text;
    int found;
    id_read(p, &text, &found);
    free(p);
    if (!found) { set_err(env, err, 0, SIB_NOT_FOUND, "Item not found"); free(text); return newstr(env, ""); }
    char *country = kv_get(text, "country");
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, callback), "addInfo", "(Ljava/lang/String;ZZZI)V");
    if (m) (*env)->CallVoidMethod(env, callback, m, newstr(env, country), JNI_FALSE, JNI_FALSE, JNI_TRUE, 2);
    (*env)->ExceptionClear(env);
    char *json = id_json(text);
    jstring r = newstr(env, json);
    free(json); free(text); free(country);
    return r;
}

/* Builds an IdentityField(name, caption, group, instance, value, false, format of the type). */
static jobject id_field_obj(JNIEnv *env, const char *name, const char *caption, const char *group, const char *inst,
                            const char *value, int type) {
    jclass fc = (*env)->FindClass(env, "com/evvitia/roboform/rffs/identity/model/IdentityFieldFormat");
    jclass ic = (*env)->FindClass(env, "com/evvitia/roboform/rffs/identity/model/IdentityField");
    if (!fc || !ic) { (*env)->ExceptionClear(env); return NULL; }
    jobject fmt = (*env)->NewObject(env, fc, (*env)->GetMethodID(env, fc, "<init>", "()V"));
    (*env)->CallVoidMethod(env, fmt, (*env)->GetMethodID(env, fc, "setType", "(I)V"), type);
    jmethodID init = (*env)->GetMethodID(env, ic, "<init>", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;"
            "Ljava/lang/String;Ljava/lang/String;ZLcom/evvitia/roboform/rffs/identity/model/IdentityFieldFormat;)V");
    return (*env)->NewObject(env, ic, init, newstr(env, name), newstr(env, caption), newstr(env, group), newstr(env, inst),
                             newstr(env, value), JNI_FALSE, fmt);
}

static void cb_call(JNIEnv *env, jobject cb, const char *name, const char *sig, ...) {
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, cb), name, sig);
    if (m) { va_list a; va_start(a, sig); (*env)->CallVoidMethodV(env, cb, m, a); va_end(a); }
    (*env)->ExceptionClear(env);
}

/* The callback sink: hands each piece to an IdentityDecodeNativeCallback as the walk meets it. */
typedef struct { id_sink base; JNIEnv *env; jobject cb; } id_feed_sink;
#define ID_S "Ljava/lang/String;"
#define ID_F "(Lcom/evvitia/roboform/rffs/identity/model/IdentityField;)V"

static void fd_group(id_sink *s, const char *g) {
    id_feed_sink *f = (id_feed_sink *)s;
    cb_call(f->env, f->cb, "addGroup", "(" ID_S ID_S ")V", newstr(f->env, g), newstr(f->env, g));
}
static void fd_instance(id_sink *s, const char *g, const char *inst, const char *disp, int current) {
    id_feed_sink *f = (id_feed_sink *)s;
    cb_call(f->env, f->cb, "addInstance", "(" ID_S ID_S ID_S "Z)V", newstr(f->env, g), newstr(f->env, inst),
            newstr(f->env, disp), current ? JNI_TRUE : JNI_FALSE);
}
static void fd_field(id_sink *s, const char *name, const char *caption, const char *g, const char *inst,
                     const char *value, int type) {
    id_feed_sink *f = (id_feed_sink *)s;
    cb_call(f->env, f->cb, "addField", ID_F, id_field_obj(f->env, name, caption, g, inst, value, type));
}
static void fd_end_group(id_sink *s) {}
static void fd_custom_group(id_sink *s) {
    id_feed_sink *f = (id_feed_sink *)s;
    cb_call(f->env, f->cb, "addCustomGroup", "(" ID_S ID_S ")V", newstr(f->env, "Custom"), newstr(f->env, "Custom"));
}
static void fd_custom(id_sink *s, const char *name, const char *caption, const char *g, const char *inst,
                      const char *value, int type) {
    id_feed_sink *f = (id_feed_sink *)s;
    cb_call(f->env, f->cb, "addCustomField", ID_F, id_field_obj(f->env, name, caption, g, inst, value, type));
}

/* Hands the identity to an IdentityDecodeNativeCallback piece by piece, as GetIdentityInfo's JSON holds it. */
static void id_feed(JNIEnv *env, jobject cb, const char *text) {
    char *country = kv_get(text, "country");
    cb_call(env, cb, "addInfo", "(Ljava/lang/String;ZZZI)V", newstr(env, country), JNI_FALSE, JNI_FALSE, JNI_TRUE, 2);
    free(country);
    id_feed_sink f = {{fd_group, fd_instance, fd_field, fd_end_group, fd_custom_group, fd_custom}, env, cb};
    id_walk(text, &f.base);
}

/* A new identity's text: the country and the person's first, middle and last name. */
static char *id_new_text(JNIEnv *env, jstring country, jstring first, jstring middle, jstring last) {
    jstring v[] = {country, first, middle, last};
    const char *k[] = {"country", "Person//First Name", "Person//Middle Initial", "Person//Last Name"};
    sb b = {0};
    sb_str(&b, "");
    for (int i = 0; i < 4; i++) { char *s = jstr(env, v[i]); if (*s || !i) kv_put(&b, k[i], s); free(s); }
    return b.s;
}

/* The empty identity the create form starts from (Identity.decodeEmpty hands the country and the names). */
JNIEXPORT jboolean FN(RFlib, DecodeEmptyIdentity)(JNIEnv *env, jclass cls, jobject callback, jboolean named, jstring country,
                                                 jstring first, jstring middle, jstring last, jint options, jobject err) {
    char *text = id_new_text(env, country, first, middle, last);
    id_feed(env, callback, text);
    free(text);
    return JNI_TRUE;
}

/* The identity for the form filler: the same JSON as GetIdentityInfo. */
JNIEXPORT jstring FN(RFlib, IdentityToJSON)(JNIEnv *env, jclass cls, jstring path, jstring pw, jboolean forSave, jobject err) {
    char *p = jstr(env, path), *text;
    int found;
    id_read(p, &text, &found);
    free(p);
    char *json = found ? id_json(text) : strdup("");
    if (!found) set_err(env, err, 0, SIB_NOT_FOUND, "Item not found");
    jstring r = newstr(env, json);
    free(json); free(text);
    return r;
}

/* The identity's groups as autofill reads them (GroupData, instances, fields), built through Gson from their JSON names. */
JNIEXPORT jboolean FN(RFlib, GetIdentity)(JNIEnv *env, jclass cls, jobject list, jstring path, jobject err) {
    char *p = jstr(env, path), *text;
    int found;
    id_read(p, &text, &found);
    free(p);
    if (!found) { free(text); set_err(env, err, 0, SIB_NOT_FOUND, "Item not found"); return JNI_FALSE; }
    sb b = {0};
    sb_str(&b, "[");
    for (int r = 0; r < ID_ROWS; r++) {
        const char *g = id_groups[r][0];
        if (r && !strcmp(g, id_groups[r - 1][0])) continue;
        char type[64];
        snprintf(type, sizeof type, "%s", g);
        for (char *c = type; *c; c++) *c = *c == ' ' ? '_' : toupper((unsigned char)*c);
        if (r) sb_str(&b, ",");
        sb_str(&b, "{\"defaultName\":"); sb_json(&b, g); sb_str(&b, ",\"displayName\":"); sb_json(&b, g);
        sb_str(&b, ",\"instances\":[");
        int n, k = 0;
        char *insts = id_instances(text, g, &n);
        for (char *i = insts; i; k++) {
            char *e = strchr(i, '\n'); if (e) *e = 0;
            char *disp = id_value(text, g, i, NULL);
            if (k) sb_str(&b, ",");
            sb_str(&b, "{\"name\":"); sb_json(&b, *disp ? disp : *i ? i : g);
            sb_str(&b, ",\"type\":\""); sb_str(&b, type); sb_str(&b, "\",\"fields\":[");
            int nf = 0;
            for (int rr = r; rr < ID_ROWS && !strcmp(id_groups[rr][0], g); rr++)
                for (int f = 1; f < 9 && id_groups[rr][f]; f++) {
                    char *v = id_value(text, g, i, id_groups[rr][f]);
                    if (nf++) sb_str(&b, ",");
                    sb_str(&b, "{\"description\":"); sb_json(&b, id_groups[rr][f]);
                    sb_str(&b, ",\"displayName\":"); sb_json(&b, id_groups[rr][f]);
                    sb_str(&b, !strcmp(id_groups[rr][f], "Password") ? ",\"fieldType\":\"password\"" : ",\"fieldType\":\"text\"");
                    sb_str(&b, ",\"value\":"); sb_json(&b, v); sb_str(&b, "}");
                    free(v);
                }
            sb_str(&b, "]}");
            free(disp);
            i = e ? e + 1 : NULL;
        }
        sb_str(&b, "]}");
        free(insts);
    }
    sb_str(&b, "]");
    free(text);
    jclass gc = (*env)->FindClass(env, "com/google/gson/Gson");
    jclass ac = (*env)->FindClass(env, "[Lcom/evvitia/lib_util/data/GroupData;");
    jboolean ok = JNI_FALSE;
    if (gc && ac) {
        jobject gson = (*env)->NewObject(env, gc, (*env)->GetMethodID(env, gc, "<init>", "()V"));
        jobjectArray groups = (*env)->CallObjectMethod(env, gson, (*env)->GetMethodID(env, gc, "fromJson",
                "(Ljava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;"), newstr(env, b.s), ac);
        if (!(*env)->ExceptionCheck(env) && groups) {
            for (jsize i = 0; i < (*env)->GetArrayLength(env, groups); i++)
                list_add(env, list, (*env)->GetObjectArrayElement(env, groups, i));
            ok = JNI_TRUE;
        }
    }
    (*env)->ExceptionClear(env);
    free(b.s);
    if (!ok) set_err(env, err, 0, SIB_LOCAL_ERR, "Identity not read");
    return ok;
}

/* The credit card instances of the stored identity at vp that hold a card number, each as a CreditCardData (the name
 * and place that GetIdentity gives the instance, its number as summary, its card type) with the identity's path, added
 * to cards when given; how many there are. */
static int id_cards(JNIEnv *env, const char *vp, jobject cards) {
    char *text, *insts;
    int found, n, k = 0, count = 0;
    id_read(vp, &text, &found);
    insts = id_instances(text, "Credit Card", &n);
    jclass cc = (*env)->FindClass(env, "com/evvitia/lib_util/data/CreditCardData");
    jclass tc = (*env)->FindClass(env, "com/evvitia/lib_util/data/CreditCardType");
    for (char *i = insts; i; k++) {
        char *e = strchr(i, '\n'); if (e) *e = 0;
        char *num = id_value(text, "Credit Card", i, "Card Number"), *disp = id_value(text, "Credit Card", i, NULL);
        char *type = id_value(text, "Credit Card", i, "Card Type");
        count += *num != 0;
        if (*num && cards) {
            jobject t = (*env)->CallStaticObjectMethod(env, tc, (*env)->GetStaticMethodID(env, tc, "fromValue",
                    "(Ljava/lang/String;)Lcom/evvitia/lib_util/data/CreditCardType;"), newstr(env, type));
            jobject o = (*env)->NewObject(env, cc, (*env)->GetMethodID(env, cc, "<init>", "(Ljava/lang/String;ILjava/lang/String;"
                    "Lcom/evvitia/lib_util/data/CreditCardType;)V"), newstr(env, *disp ? disp : *i ? i : "Credit Card"), k, newstr(env, num), t);
            call_set_str(env, o, "setPath", vp);
            list_add(env, cards, o);
        }
        free(num); free(disp); free(type);
        i = e ? e + 1 : NULL;
    }
    free(insts); free(text);
    return count;
}

static void add_card_identity(const char *vp, int is_dir, void *c) {
    struct list_ctx *x = c;
    if (!is_dir && !strcmp(ext_of(vp), "rft") && id_cards(x->env, vp, NULL)) list_add(x->env, x->list, newstr(x->env, vp));
}

/* The paths of the identities that hold a credit card (a Credit Card instance with a card number). */
JNIEXPORT jboolean FN(RFlib, GetIdentitiesWithCreditCard)(JNIEnv *env, jobject self, jobject paths, jobject err) {
    struct list_ctx x = {env, paths, NULL, 0};
    walk("/", 1, add_card_identity, &x);
    return JNI_TRUE;
}

/* The credit cards of the identities at the paths given. */
JNIEXPORT jboolean FN(RFlib, GetCreditCards)(JNIEnv *env, jobject self, jobject paths, jobject cards, jobject err) {
    jclass lc = (*env)->FindClass(env, "java/util/List");
    jint n = (*env)->CallIntMethod(env, paths, (*env)->GetMethodID(env, lc, "size", "()I"));
    for (jint i = 0; i < n; i++) {
        char *p = jstr(env, (*env)->CallObjectMethod(env, paths, (*env)->GetMethodID(env, lc, "get", "(I)Ljava/lang/Object;"), i));
        id_cards(env, p, cards);
        free(p);
    }
    return JNI_TRUE;
}

/* The countries an identity can be made for, each with its code. */
JNIEXPORT jboolean FN(RFlib, GetIdentityLocalizedCountries)(JNIEnv *env, jclass cls, jobject list) {
    static const char *c[][2] = {
        {"US", "United States"}, {"AU", "Australia"}, {"AT", "Austria"}, {"BE", "Belgium"}, {"BR", "Brazil"},
        {"CA", "Canada"}, {"CN", "China"}, {"CZ", "Czech Republic"}, {"DK", "Denmark"}, {"FI", "Finland"},
        {"FR", "France"}, {"DE", "Germany"}, {"IN", "India"}, {"IE", "Ireland"}, {"IT", "Italy"}, {"JP", "Japan"},
        {"MX", "Mexico"}, {"NL", "Netherlands"}, {"NZ", "New Zealand"}, {"NO", "Norway"}, {"PL", "Poland"},
        {"PT", "Portugal"}, {"ES", "Spain"}, {"SE", "Sweden"}, {"CH", "Switzerland"}, {"UA", "Ukraine"},
        {"GB", "United Kingdom"},
    };
    jclass ci = (*env)->FindClass(env, "com/evvitia/roboform/filefragments/identity/dialogs/CountryInfo");
    if (!ci) { (*env)->ExceptionClear(env); return JNI_FALSE; }
    jmethodID init = (*env)->GetMethodID(env, ci, "<init>", "(Ljava/lang/String;Ljava/lang/String;)V");
    for (size_t i = 0; i < sizeof c / sizeof c[0]; i++)
        list_add(env, list, (*env)->NewObject(env, ci, init, newstr(env, c[i][0]), newstr(env, c[i][1])));
    return JNI_TRUE;
}

JNIEXPORT jstring FN(RFlib, GetDefaultNameIdentityGroup)(JNIEnv *env, jclass cls, jstring group, jobject err) {
    return group ? group : newstr(env, "");
}

/* references: the identity texts being saved */
static char *id_refs[64];

static jlong id_ref_new(JNIEnv *env, char *text, jobject err) {
    pthread_mutex_lock(&lock);
    for (int i = 0; i < 64; i++)
        if (!id_refs[i]) { id_refs[i] = text; pthread_mutex_unlock(&lock); return i; }
    pthread_mutex_unlock(&lock);
    free(text);
    set_err(env, err, 0, SIB_LOCAL_ERR, "Too many identity references");
    return -1;
}

static char **id_ref(JNIEnv *env, jlong h, jobject err) {
    if (h >= 0 && h < 64 && id_refs[h]) return &id_refs[h];
    set_err(env, err, 0, SIB_NOT_FOUND, "No such identity reference");
    return NULL;
}

JNIEXPORT jlong FN(RFlib, CreateExistIdentityReference)(JNIEnv *env, jclass cls, jstring path, jobject err) {
    char *p = jstr(env, path), *text;
    int found;
    id_read(p, &text, &found);
    free(p);
    if (!found) { free(text); set_err(env, err, 0, SIB_NOT_FOUND, "Item not found"); return -1; }
    return id_ref_new(env, text, err);
}

/* A new identity: the caller hands the country and the person's first, middle and last name. */
JNIEXPORT jlong FN(RFlib, CreateNewIdentityReference)(JNIEnv *env, jclass cls, jboolean named, jstring country, jstring first,
                                                      jstring middle, jstring last, jint options, jobject err) {
    return id_ref_new(env, id_new_text(env, country, first, middle, last), err);
}

JNIEXPORT jboolean FN(RFlib, DeleteIdentityReference)(JNIEnv *env, jclass cls, jlong h, jobject err) {
    pthread_mutex_lock(&lock);
    char **t = id_ref(env, h, err);
    if (t) { free(*t); *t = NULL; }
    pthread_mutex_unlock(&lock);
    return t != NULL;
}

/* One change to a referenced identity: sets (or removes) the key made of the given parts. */
static jboolean id_change(JNIEnv *env, jlong h, const char *key, const char *val, int prefix, jobject err) {
    pthread_mutex_lock(&lock);
    char **t = id_ref(env, h, err);
    if (t) kv_set(t, key, val, prefix);
    pthread_mutex_unlock(&lock);
    return t != NULL;
}

/* The callers (FieldSaver) hand the group, then the instance, the field's name and its value. */
JNIEXPORT jboolean FN(RFlib, SaveIdentityAddFieldValue)(JNIEnv *env, jclass cls, jlong h, jstring group, jstring inst,
                                                        jstring field, jstring value, jobject err) {
    char *g = jstr(env, group), *i = jstr(env, inst), *f = jstr(env, field), *v = jstr(env, value), key[4096];
    snprintf(key, sizeof key, "%s/%s/%s", g, i, f);
    jboolean r = id_change(env, h, key, v, 0, err);
    free(g); free(i); free(f); free(v);
    return r;
}

/* The callers (CustomFieldSaver) hand the field's name, its caption, its value and whether it is secret. */
JNIEXPORT jboolean FN(RFlib, SaveIdentityAddCustomField)(JNIEnv *env, jclass cls, jlong h, jstring name, jstring caption,
                                                         jstring value, jboolean secret, jobject err) {
    char *n = jstr(env, name), *c = jstr(env, caption), *v = jstr(env, value), key[4096];
    jboolean r = id_change(env, h, (snprintf(key, sizeof key, "custom:%s", n), key), v, 0, err);
    if (r) id_change(env, h, (snprintf(key, sizeof key, "customcaption:%s", n), key), c, 0, err);
    if (r) id_change(env, h, (snprintf(key, sizeof key, "customsecret:%s", n), key), secret ? "1" : "0", 0, err);
    free(n); free(c); free(v);
    return r;
}

JNIEXPORT jboolean FN(RFlib, SaveIdentityAddInstance)(JNIEnv *env, jclass cls, jlong h, jstring group, jstring inst, jobject err) {
    char *g = jstr(env, group), *i = jstr(env, inst), key[4096];
    snprintf(key, sizeof key, "%s/%s", g, i);
    jboolean r = id_change(env, h, key, i, 0, err);
    free(g); free(i);
    return r;
}

JNIEXPORT jboolean FN(RFlib, SaveIdentityDeleteInstance)(JNIEnv *env, jclass cls, jlong h, jstring group, jstring inst, jobject err) {
    char *g = jstr(env, group), *i = jstr(env, inst), key[4096];
    jboolean r = id_change(env, h, (snprintf(key, sizeof key, "%s/%s", g, i), key), NULL, 0, err);
    if (r) id_change(env, h, (snprintf(key, sizeof key, "%s/%s/", g, i), key), NULL, 1, err);
    free(g); free(i);
    return r;
}

/* Moves the instance's lines to the new name, which also becomes its display name. */
JNIEXPORT jboolean FN(RFlib, SaveIdentityRenameInstance)(JNIEnv *env, jclass cls, jlong h, jstring group, jstring oldName,
                                                         jstring newName, jobject err) {
    char *g = jstr(env, group), *o = jstr(env, oldName), *n = jstr(env, newName), pre[4096];
    snprintf(pre, sizeof pre, "%s/%s/", g, o);
    size_t pl = strlen(pre);
    pthread_mutex_lock(&lock);
    char **t = id_ref(env, h, err);
    if (t) {
        sb b = {0};
        sb_str(&b, "");
        for (char *l = *t; *l; ) {
            char *e = strchr(l, '\n');
            size_t len = e ? (size_t)(e - l + 1) : strlen(l);
            if (!strncmp(l, pre, pl)) { sb_str(&b, g); sb_str(&b, "/"); sb_str(&b, n); sb_add(&b, l + pl - 1, len - pl + 1); }
            else if (strncmp(l, pre, pl - 1) || l[pl - 1] != '=') sb_add(&b, l, len);
            l += len;
        }
        free(*t);
        *t = b.s;
        snprintf(pre, sizeof pre, "%s/%s", g, n);
        kv_set(t, pre, n, 0);
    }
    pthread_mutex_unlock(&lock);
    free(g); free(o); free(n);
    return t != NULL;
}

JNIEXPORT jboolean FN(RFlib, SaveIdentitySetCurrentInstance)(JNIEnv *env, jclass cls, jlong h, jstring group, jstring inst, jobject err) {
    char *g = jstr(env, group), *i = jstr(env, inst), key[4096];
    jboolean r = id_change(env, h, (snprintf(key, sizeof key, "current:%s", g), key), i, 0, err);
    free(g); free(i);
    return r;
}

JNIEXPORT jboolean FN(RFlib, SaveIdentitySetDefaultInstanceDisplayName)(JNIEnv *env, jclass cls, jlong h, jstring group,
                                                                       jstring name, jobject err) {
    char *g = jstr(env, group), *n = jstr(env, name), key[4096];
    jboolean r = id_change(env, h, (snprintf(key, sizeof key, "%s/", g), key), n, 0, err);
    free(g); free(n);
    return r;
}

JNIEXPORT jboolean FN(RFlib, ChangeIdentityCountry)(JNIEnv *env, jclass cls, jlong h, jstring country, jobject err) {
    char *c = jstr(env, country);
    jboolean r = id_change(env, h, "country", c, 0, err);
    free(c);
    return r;
}

JNIEXPORT jboolean FN(RFlib, SaveIdentityWithPath)(JNIEnv *env, jobject self, jlong h, jstring path, jboolean checkDuplicates, jobject err) {
    char *p = jstr(env, path), f[4096];
    vault_file(f, sizeof f, p);
    int ok = 0;
    pthread_mutex_lock(&lock);
    char **t = id_ref(env, h, err);
    if (t && (!path_ok(p) || !*p || !*home)) set_err(env, err, RF_INVALID_PATH, 0, "Bad path");
    else if (t && !(ok = write_all(f, *t) == 0)) set_err(env, err, 0, SIB_LOCAL_ERR, strerror(errno));
    pthread_mutex_unlock(&lock);
    free(p);
    return ok;
}

/* ---------- import from CSV ---------- */

/* One CSV record (quoted cells may hold commas, doubled quotes and line breaks) into cells; NULL at the end. */
static const char *csv_record(const char *p, char **cells, int max, int *n) {
    *n = 0;
    if (!*p) return NULL;
    sb cell = {0};
    for (;;) {
        cell.n = 0;
        sb_str(&cell, "");
        if (*p == '"')
            for (p++; *p; p++) {
                if (*p != '"') sb_add(&cell, p, 1);
                else if (p[1] == '"') sb_add(&cell, ++p, 1);
                else { p++; break; }
            }
        while (*p && *p != ',' && *p != '\n' && *p != '\r') sb_add(&cell, p++, 1);
        if (*n < max) cells[(*n)++] = strdup(cell.s);
        if (*p != ',') break;
        p++;
    }
    if (*p == '\r') p++;
    if (*p == '\n') p++;
    free(cell.s);
    return p;
}

/* The column a header cell names: the item's name, site, user name, password, note or folder; -1 for others. */
enum { CSV_NAME, CSV_URL, CSV_USER, CSV_PASS, CSV_NOTE, CSV_FOLDER, CSV_ROLES };
static int csv_role(const char *h) {
    static const char *names[CSV_ROLES][5] = {
        {"name", "title"}, {"url", "uri", "website", "login_uri"}, {"username", "user", "login", "email", "login_username"},
        {"password", "pwd", "pass", "login_password"}, {"note", "notes", "comment", "extra"}, {"folder", "group", "grouping"}};
    while (*h == ' ') h++;
    for (int r = 0; r < CSV_ROLES; r++)
        for (int i = 0; i < 5 && names[r][i]; i++)
            if (!strcasecmp(h, names[r][i])) return r;
    return -1;
}

/* Imports each record of a CSV file whose first line names its columns: a record with a user name or password becomes
 * a login, one with only a site a bookmark, in the destination folder (or the folder the record names under it); an
 * item that already stands under that name is counted as repeated and left as it is. */
JNIEXPORT jboolean FN(RFlib, ImportFromCsv)(JNIEnv *env, jobject self, jstring source, jstring dest, jobject report, jobject err) {
    char *src = jstr(env, source), *d = jstr(env, dest), *text = read_all(src), *cells[64];
    int n, col[CSV_ROLES], counts[4] = {0};
    jboolean ok = JNI_FALSE;
    for (int r = 0; r < CSV_ROLES; r++) col[r] = -1;
    const char *p = text ? csv_record(text, cells, 64, &n) : NULL;
    for (int i = 0; p && i < n; i++) { int r = csv_role(cells[i]); if (r >= 0 && col[r] < 0) col[r] = i; free(cells[i]); }
    if (*d && d[strlen(d) - 1] == '/') d[strlen(d) - 1] = 0;
    if (!text) set_err(env, err, 0, SIB_LOCAL_ERR, "Can not read the CSV file");
    else if (!*home || !path_ok(d)) set_err(env, err, RF_INVALID_PATH, 0, "Bad path");
    else if (col[CSV_URL] < 0 && col[CSV_USER] < 0 && col[CSV_PASS] < 0)
        set_err(env, err, 0, SIB_LOCAL_ERR, "The first line of the CSV file names no url, username or password column");
    else ok = JNI_TRUE;
    pthread_mutex_lock(&lock);
    while (ok && p && (p = csv_record(p, cells, 64, &n))) {
        const char *v[CSV_ROLES];
        for (int r = 0; r < CSV_ROLES; r++) v[r] = col[r] >= 0 && col[r] < n ? cells[col[r]] : "";
        int login = *v[CSV_USER] || *v[CSV_PASS];
        if (login || *v[CSV_URL]) {
            char name[512], item[4096], f[4096];
            const char *host = strstr(v[CSV_URL], "://") ? strstr(v[CSV_URL], "://") + 3 : v[CSV_URL];
            snprintf(name, sizeof name, "%s", *v[CSV_NAME] ? v[CSV_NAME] : *host ? host : "Imported");
            if (!*v[CSV_NAME]) name[strcspn(name, "/?#:")] = 0;
            for (char *c = name; *c; c++) if (*c == '/' || *c == '\\') *c = '_';
            snprintf(item, sizeof item, "%s/%s%s%s%s", d, v[CSV_FOLDER], *v[CSV_FOLDER] ? "/" : "", name, login ? ".rfp" : ".rfb");
            vault_file(f, sizeof f, item);
            if (!path_ok(item) || access(f, F_OK) == 0) counts[login ? 2 : 3]++;
            else {
                sb json = {0}, b = {0};
                sb_str(&json, "{\"m_pPasscard\":{\"m_lFields\":[");
                if (login) {
                    json_passcard_field(&json, "User ID$", "", "User ID$", v[CSV_USER], 0, 1, 0);
                    json_passcard_field(&json, "Password$", "", "Password$", v[CSV_PASS], 0, 2, 1);
                }
                sb_str(&json, "]}}");
                if (login) kv_put(&b, "json", json.s);
                kv_put(&b, "url", v[CSV_URL]);
                kv_put(&b, "note", v[CSV_NOTE]);
                if (write_all(f, b.s) == 0) counts[login ? 0 : 1]++;
                free(json.s); free(b.s);
            }
        }
        for (int i = 0; i < n; i++) free(cells[i]);
    }
    pthread_mutex_unlock(&lock);
    const char *setters[] = {"setLoginsLoaded", "setBookmarksLoaded", "setLoginsRepeated", "setBookmarksRepeated"};
    for (int i = 0; ok && i < 4; i++) cb_call(env, report, setters[i], "(I)V", counts[i]);
    free(src); free(d); free(text);
    return ok;
}

/* ---------- search ---------- */

struct search_ctx {
    sb out; char *query; int *types, ntypes; int allWords, exact, wholeWords, matchCase, content; int count;
};

static int word_char(char c) { return isalnum((unsigned char)c) || (unsigned char)c >= 0x80; }

static int contains(const char *text, const char *w, size_t wl, int wholeWords, int matchCase) {
    if (!wl) return 1;
    for (const char *p = text; *p; p++) {
        if ((matchCase ? strncmp(p, w, wl) : strncasecmp(p, w, wl)) == 0) {
            if (!wholeWords || ((p == text || !word_char(p[-1])) && !word_char(p[wl]))) return 1;
        }
    }
    return 0;
}

static int text_matches(struct search_ctx *x, const char *text) {
    const char *q = x->query;
    if (x->exact) return contains(text, q, strlen(q), x->wholeWords, x->matchCase);
    int any = 0, all = 1, words = 0;
    for (const char *p = q; *p; ) {
        while (*p == ' ') p++;
        size_t l = strcspn(p, " ");
        if (!l) break;
        words++;
        if (contains(text, p, l, x->wholeWords, x->matchCase)) any = 1; else all = 0;
        p += l;
    }
    return words && (x->allWords ? all : any);
}

static void search_visit(const char *vp, int is_dir, void *c) {
    struct search_ctx *x = c;
    int code = libutil_code(ext_of(vp), is_dir);
    if (x->ntypes) {
        int ok = 0;
        for (int i = 0; i < x->ntypes; i++) if (x->types[i] == code) ok = 1;
        if (!ok) return;
    }
    char title[512]; base_title(vp, title, sizeof title);
    char f[4096]; vault_file(f, sizeof f, vp);
    char *t = is_dir ? NULL : read_all(f), *url = t ? kv_get(t, "url") : NULL;
    int hit;
    if (x->content) {
        char *note = t ? kv_get(t, "note") : NULL, *json = t ? kv_get(t, "json") : NULL;
        hit = (url && text_matches(x, url)) || (note && text_matches(x, note)) || (json && text_matches(x, json));
        free(note); free(json);
    } else hit = text_matches(x, title);
    if (hit) {
        if (x->count++) sb_str(&x->out, ",");
        sb_str(&x->out, "{\"path\":"); sb_json(&x->out, vp);
        sb_str(&x->out, ",\"fileType\":\""); sb_str(&x->out, libutil_name(code)); sb_str(&x->out, "\"");
        if (url) { sb_str(&x->out, ",\"gotoUrl\":"); sb_json(&x->out, url); sb_str(&x->out, ",\"matchUrl\":"); sb_json(&x->out, url); }
        sb_str(&x->out, "}");
    }
    free(t); free(url);
}

static jstring search(JNIEnv *env, int content, jstring query, jintArray types, jboolean allWords, jboolean exact,
                      jboolean wholeWords, jboolean matchCase, jobject err) {
    if (!*home) { set_err(env, err, 0, SIB_NOT_READY, "Home path is not set"); return newstr(env, ""); }
    struct search_ctx x = {{0}, jstr(env, query), NULL, 0, allWords, exact, wholeWords, matchCase, content, 0};
    x.ntypes = types ? (*env)->GetArrayLength(env, types) : 0;
    x.types = calloc(x.ntypes + 1, sizeof(int));
    if (x.ntypes) (*env)->GetIntArrayRegion(env, types, 0, x.ntypes, x.types);
    sb_str(&x.out, "{\"all\":[");
    walk("/", 1, search_visit, &x);
    sb_str(&x.out, "]}");
    jstring r = newstr(env, x.count ? x.out.s : "");
    free(x.out.s); free(x.query); free(x.types);
    return r;
}

JNIEXPORT jstring FN(RFlib, FindInPathNames)(JNIEnv *env, jobject self, jobject scope, jstring query, jintArray types,
                                             jboolean allWords, jboolean exact, jboolean wholeWords, jboolean matchCase, jobject err) {
    return search(env, 0, query, types, allWords, exact, wholeWords, matchCase, err);
}

JNIEXPORT jstring FN(RFlib, FindInContent)(JNIEnv *env, jobject self, jobject scope, jstring query, jintArray types,
                                           jboolean allWords, jboolean exact, jboolean wholeWords, jboolean matchCase, jobject err) {
    return search(env, 1, query, types, allWords, exact, wholeWords, matchCase, err);
}

/* ---------- password generator ---------- */

/* Kinds of characters: 0 digit, 1 upper case, 2 lower case, 3 symbol. */
static int is_kind(char c, int kind) {
    unsigned char u = (unsigned char)c;
    return kind == 0 ? isdigit(u) != 0 : kind == 1 ? isupper(u) != 0 : kind == 2 ? islower(u) != 0 : !isalnum(u);
}

/* A random character of the pool of the given kind, or 0 when the pool has none. */
static char pick_kind(const char *pool, int kind) {
    int n = 0;
    for (const char *p = pool; *p; p++) n += is_kind(*p, kind);
    if (!n) return 0;
    n = rnd_below(n);
    for (const char *p = pool; *p; p++) if (is_kind(*p, kind) && n-- == 0) return *p;
    return 0;
}

/* Called as PasswordGenerator calls it: (length, password type, upper case, lower case, digits, symbols, the given
 * special symbols, no similar characters). Password type 1 draws from the hex digits only; otherwise from each kind
 * switched on, the symbols being the given ones (a default set while none are given; given ones are drawn from even
 * with symbols off); similar-looking characters left out on request. At least one character of each kind drawn from. */
JNIEXPORT jstring FN(RFlib, GeneratePassword)(JNIEnv *env, jobject self, jint len, jint type, jboolean upper,
                                              jboolean lower, jboolean digits, jboolean symbols, jstring given,
                                              jboolean noSimilar) {
    static const char L[] = "abcdefghijklmnopqrstuvwxyz", U[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZ", D[] = "0123456789",
                      S[] = "!#$%&*+-=?@^_~", H[] = "0123456789ABCDEF", SIMILAR[] = "Il1|O0o";
    char *extra = jstr(env, given), all[512] = "", pool[512] = "";
    if (len < 1) len = 1;
    if (len > 500) len = 500;
    if (type == 1) snprintf(all, sizeof all, "%s", H);
    else snprintf(all, sizeof all, "%s%s%s%s", upper ? U : "", lower ? L : "", digits ? D : "",
                  *extra ? extra : symbols ? S : "");
    int n = 0;
    for (const char *p = all; *p; p++) if (!(noSimilar && strchr(SIMILAR, *p))) pool[n++] = *p;
    pool[n] = 0;
    char out[512], c;
    int i = 0;
    for (int kind = 0; kind < 4 && n; kind++) if (i < len && (c = pick_kind(pool, kind))) out[i++] = c;
    for (; i < len && n; i++) out[i] = pool[rnd_below(n)];
    out[i] = 0;
    for (int k = i - 1; k > 0; k--) { int j = rnd_below(k + 1); char t = out[k]; out[k] = out[j]; out[j] = t; }
    free(extra);
    return newstr(env, out);
}

JNIEXPORT jstring FN(RFlib, GeneratePassphrase)(JNIEnv *env, jobject self, jint words, jboolean upper, jboolean capitalize,
                                                jstring separator, jobjectArray dictionary) {
    int n = dictionary ? (*env)->GetArrayLength(env, dictionary) : 0;
    char *sep = jstr(env, separator);
    sb b = {0};
    sb_str(&b, "");
    for (int i = 0; i < words && n > 0; i++) {
        char *w = jstr(env, (*env)->GetObjectArrayElement(env, dictionary, rnd_below(n)));
        for (char *p = w; *p; p++) if (upper) *p = toupper((unsigned char)*p);
        if (capitalize && *w) *w = toupper((unsigned char)*w);
        if (i) sb_str(&b, sep);
        sb_str(&b, w);
        free(w);
    }
    jstring r = newstr(env, b.s);
    free(b.s); free(sep);
    return r;
}

/* A random value from 0 to the given maximum (the JS engine's range_max, an unsigned 32-bit value
 * wrapped in a JniUint). */
JNIEXPORT jlong FN(RFlib, GenerateRandomUInt)(JNIEnv *env, jobject self, jobject max) {
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, max), "value", "I");
    unsigned long long m = f ? (unsigned)(*env)->GetIntField(env, max, f) : 0xffffffffu, v;
    rnd(&v, sizeof v);
    return (jlong)(v % (m + 1));
}

/* No encryption in the stand-in: the text stays as it is. */
JNIEXPORT jstring FN(RFlib, EncryptString)(JNIEnv *env, jobject self, jstring data, jstring secret) {
    char *d = jstr(env, data); jstring r = newstr(env, d); free(d); return r;
}

/* The stand-in keeps no data in an older encrypted form: nothing to decrypt, collect or
 * re-encrypt, so each step of the data check succeeds with nothing to do. */
JNIEXPORT jboolean FN(RFlib, CreateDecrypter)(JNIEnv *env, jobject self) { return JNI_TRUE; }
JNIEXPORT jboolean FN(RFlib, DecrypterDataInit)(JNIEnv *env, jobject self) { return JNI_TRUE; }
JNIEXPORT jboolean FN(RFlib, DecrypterDataReset)(JNIEnv *env, jobject self) { return JNI_TRUE; }
JNIEXPORT jboolean FN(RFlib, DecrypterDataStop)(JNIEnv *env, jobject self) { return JNI_TRUE; }
JNIEXPORT jboolean FN(RFlib, AddPasswordToDecrypter)(JNIEnv *env, jobject self, jstring pw) { return JNI_TRUE; }
JNIEXPORT jboolean FN(RFlib, CollectData)(JNIEnv *env, jobject self, jobject err) { return JNI_TRUE; }
JNIEXPORT jboolean FN(RFlib, ConvertToOneFile)(JNIEnv *env, jobject self, jobject err) { return JNI_TRUE; }
JNIEXPORT jboolean FN(RFlib, ReencryptData)(JNIEnv *env, jobject self, jboolean validate, jobject err) { return JNI_TRUE; }
JNIEXPORT jboolean FN(RFlib, GetPasswordStat)(JNIEnv *env, jobject self, jobject stats) { return JNI_TRUE; }
JNIEXPORT jboolean FN(RFlib, PasswordLost)(JNIEnv *env, jobject self, jstring msg) { return JNI_TRUE; }
/* All flags false: one master password and no protected data. */
JNIEXPORT jobject FN(RFlib, GetMasterPasswordCheckingResult)(JNIEnv *env, jobject self) {
    jclass c = (*env)->FindClass(env, "com/evvitia/roboform/recryptdata/MasterPasswordCheckingResult");
    if (!c) return NULL;
    return (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
}

/* No item history is kept: an empty answer. */
EMPTY_LIST(GetFileDiff, jstring path, jobject groups)
JNIEXPORT jstring FN(RFlib, GetPasskeyItemsPath)(JNIEnv *env, jobject self, jobject err) { return newstr(env, "[]"); }
/* Whether a stored login holds a passkey: the "Pass Keys$" field the app's passkey save adds to it. */
static void passkey_find(const char *vp, int is_dir, void *c) {
    if (is_dir || *(int *)c || strcmp(ext_of(vp), "rfp")) return;
    char f[4096]; vault_file(f, sizeof f, vp);
    char *t = read_all(f), *json = t ? kv_get(t, "json") : NULL;
    if (json && strstr(json, "\"m_sName\":\"Pass Keys$\"")) *(int *)c = 1;
    free(json); free(t);
}
JNIEXPORT jboolean FN(RFlib, havePasskeys)(JNIEnv *env, jobject self) {
    int found = 0;
    if (*home) walk("/", 1, passkey_find, &found);
    return found ? JNI_TRUE : JNI_FALSE;
}
/* The pinned items' new order (the home icons'): their usage lines go first, in the order given, the others after
 * as they were; the pinned list answers in this order. */
JNIEXPORT jboolean FN(RFlib, SetPhoneFavoritesNewOrder)(JNIEnv *env, jobject self, jobjectArray paths, jobject err) {
    char f[4096]; usage_file(f, sizeof f);
    int n = paths ? (*env)->GetArrayLength(env, paths) : 0;
    sb b = {0};
    pthread_mutex_lock(&lock);
    char *t = read_all(f), *lines[1024];
    int count = 0;
    for (char *l = t; l && *l && count < 1024; ) {
        char *e = strchr(l, '\n'); if (e) *e = 0;
        int lf, off = 0; long lu, lc;
        if (sscanf(l, "%d %ld %ld %n", &lf, &lu, &lc, &off) == 3 && off) lines[count++] = l;
        l = e ? e + 1 : NULL;
    }
    for (int i = 0; i < n; i++) {
        jstring path = (jstring) (*env)->GetObjectArrayElement(env, paths, i);
        char *p = jstr(env, path);
        (*env)->DeleteLocalRef(env, path);
        for (int j = 0; j < count; j++) {
            int lf, off = 0; long lu, lc;
            if (lines[j] && sscanf(lines[j], "%d %ld %ld %n", &lf, &lu, &lc, &off) == 3 && !strcmp(lines[j] + off, p)) {
                sb_str(&b, lines[j]); sb_str(&b, "\n"); lines[j] = NULL;
            }
        }
        free(p);
    }
    for (int j = 0; j < count; j++) if (lines[j]) { sb_str(&b, lines[j]); sb_str(&b, "\n"); }
    if (*home) write_all(f, b.s ? b.s : "");
    pthread_mutex_unlock(&lock);
    free(t); free(b.s);
    return JNI_TRUE;
}

/* No filler localisation script and no URL blacklist ship with the stand-in. */
JNIEXPORT jstring FN(RFlib, RfGetFillerLocalizationJS)(JNIEnv *env, jobject self) { return newstr(env, ""); }
JNIEXPORT jstring FN(RFlib, getBlackListURLs)(JNIEnv *env, jobject self) { return newstr(env, ""); }

/* The server address is kept in the settings ("" for the default). */
JNIEXPORT jboolean FN(RFlib, SetCustomEverywhereServiceLocation)(JNIEnv *env, jobject self, jstring endpoint) {
    char *e = jstr(env, endpoint); setting_put("EverywhereServiceLocation", e); free(e); return JNI_TRUE;
}
JNIEXPORT jboolean FN(RFlib, SetDefaultEverywhereServiceLocation)(JNIEnv *env, jobject self) {
    setting_put("EverywhereServiceLocation", ""); return JNI_TRUE;
}

/* Items left out of the security score are kept in the settings. */
JNIEXPORT jboolean FN(passwordaudit_RFlibSecureScope, ExcludeFromSecurityScore)(JNIEnv *env, jclass cls, jstring path, jobject err) {
    char *p = jstr(env, path), k[2100]; snprintf(k, sizeof k, "ScoreExcluded:%s", p); setting_bool_put(k, 1); free(p); return JNI_TRUE;
}
JNIEXPORT jboolean FN(passwordaudit_RFlibSecureScope, IncludeInSecurityScore)(JNIEnv *env, jclass cls, jstring path, jobject err) {
    char *p = jstr(env, path), k[2100]; snprintf(k, sizeof k, "ScoreExcluded:%s", p); setting_bool_put(k, 0); free(p); return JNI_TRUE;
}

/* Domain equivalence lines ("a.com=b.com") kept one a line in <home>/domain-equiv.txt. */
JNIEXPORT jboolean FN(RFlib, GetDomainEquivLines)(JNIEnv *env, jobject self, jobject provider, jobject err) {
    char f[4096]; snprintf(f, sizeof f, "%s/domain-equiv.txt", home);
    jfieldID lf = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, provider), "mDomainEquivItems", "Ljava/util/ArrayList;");
    jclass ic = (*env)->FindClass(env, "com/evvitia/roboform/listableitems/DomainEquivItem");
    if (!lf || !ic) { (*env)->ExceptionClear(env); return JNI_FALSE; }
    jobject list = (*env)->GetObjectField(env, provider, lf);
    jmethodID ctor = (*env)->GetMethodID(env, ic, "<init>", "()V");
    jmethodID setv = (*env)->GetStaticMethodID(env, ic, "setValue", "(Lcom/evvitia/roboform/listableitems/DomainEquivItem;Ljava/lang/String;)V");
    char *t = read_all(f);
    for (char *l = t ? strtok(t, "\n") : NULL; l; l = strtok(NULL, "\n")) {
        jobject item = (*env)->NewObject(env, ic, ctor);
        (*env)->CallStaticVoidMethod(env, ic, setv, item, newstr(env, l));
        list_add(env, list, item);
    }
    free(t);
    return JNI_TRUE;
}
/* Replaces the line `old` (none when empty) with `line` (removed when empty). */
JNIEXPORT jboolean FN(RFlib, PutDomainEquivLine)(JNIEnv *env, jobject self, jstring oldLine, jstring newLine, jobject err) {
    if (!*home) { set_err(env, err, 0, SIB_NOT_READY, "Home path is not set"); return JNI_FALSE; }
    char f[4096]; snprintf(f, sizeof f, "%s/domain-equiv.txt", home);
    char *o = jstr(env, oldLine), *n = jstr(env, newLine), *t = read_all(f);
    sb b = {0};
    sb_str(&b, "");
    for (char *l = t ? strtok(t, "\n") : NULL; l; l = strtok(NULL, "\n"))
        if (strcmp(l, o)) { sb_str(&b, l); sb_str(&b, "\n"); }
    if (*n) { sb_str(&b, n); sb_str(&b, "\n"); }
    write_all(f, b.s);
    free(t); free(o); free(n); free(b.s);
    return JNI_TRUE;
}

/* ---------- server work: offline ---------- */

#define OFFLINE_BOOL(cls, name, ...) \
    JNIEXPORT jboolean FN(cls, name)(JNIEnv *env, jobject self, __VA_ARGS__, jobject err) { return offline(env, err); }
#define OFFLINE_STR(cls, name, ...) \
    JNIEXPORT jstring FN(cls, name)(JNIEnv *env, jobject self, __VA_ARGS__, jobject err) { offline(env, err); return newstr(env, ""); }
/* The same for calls whose only argument is the error info. */
#define OFFLINE_BOOL0(cls, name) \
    JNIEXPORT jboolean FN(cls, name)(JNIEnv *env, jobject self, jobject err) { return offline(env, err); }
#define OFFLINE_STR0(cls, name) \
    JNIEXPORT jstring FN(cls, name)(JNIEnv *env, jobject self, jobject err) { offline(env, err); return newstr(env, ""); }

OFFLINE_BOOL(RFlib, createRFOAccount, jstring a, jstring b, jstring c, jstring d, jstring e, jstring f, jboolean g)
OFFLINE_BOOL(RFlib, UserLogin, jstring a, jint b)
OFFLINE_BOOL(RFlib, IsGoodUserIdOrEmail, jstring a)
OFFLINE_BOOL(RFlib, IsLoginMethodTypeSSO, jstring a)
OFFLINE_BOOL(RFlib, SendVerificationCode, jstring a)
OFFLINE_BOOL(RFlib, SendOTPWithCredentials, jstring a, jstring b, jstring c, jlong d, jboolean e)
OFFLINE_BOOL(RFlib, GetRegionalServers, jobject a)
OFFLINE_BOOL(RFlib, LoginWithNewPassword, jstring a, jstring b)
OFFLINE_BOOL(RFlib, CreateSharedFolder, jstring a, jboolean b, jboolean c)
OFFLINE_BOOL(RFlib, ShareExistingFolder, jstring a)
OFFLINE_BOOL(RFlib, GrantSharedFile, jstring a, jstring b, jboolean c)
OFFLINE_BOOL(RFlib, GetAccountRemoteBackups, jobject a)
OFFLINE_BOOL(RFlib, CreateAccountRemoteBackup, jstring a, jboolean b)
OFFLINE_BOOL(RFlib, ChangeAccountRemoteBackupStatus, jstring a, jstring b, jboolean c, jboolean d)
OFFLINE_BOOL(RFlib, DeleteRemoteBackup, jstring a, jstring b, jboolean c)
OFFLINE_BOOL(RFlib, GetBackupItems, jstring a, jobject b)
OFFLINE_BOOL(RFlib, GetDataStorageSnapshot, jstring a, jstring b, jboolean c, jboolean d, jstring e)
OFFLINE_STR(RFlib, GetDeletedTempFilePath, jstring a)
OFFLINE_BOOL(RFlib, DeleteRFOAccount, jstring a, jstring b, jstring c)
OFFLINE_BOOL(RFlib, GetEmergencyContacts, jobject a)
OFFLINE_BOOL(RFlib, GetEmergencyTestators, jobject a)
OFFLINE_BOOL(RFlib, GetEmergencySuggestedContactsFiltered, jobject a, jstring b)
OFFLINE_BOOL(RFlib, InviteEmergencyContact, jstring a, jboolean b, jint c, jstring d)
OFFLINE_BOOL(RFlib, UpdateEmergencyContactInfo, jstring a, jint b, jstring c)
OFFLINE_BOOL(RFlib, RevokeEmergencyContact, jstring a)
OFFLINE_BOOL(RFlib, AcceptEmergencyContactInvitation, jstring a, jstring b)
OFFLINE_BOOL(RFlib, RejectEmergencyContactInvitation, jstring a)
OFFLINE_BOOL(RFlib, RequestEmergencyAccess, jstring a)
OFFLINE_BOOL(RFlib, GrantEmergencyAccess, jstring a)
OFFLINE_BOOL(RFlib, RejectEmergencyAccess, jstring a)
OFFLINE_BOOL(RFlib, RevokeEmergencyAccess, jstring a)
OFFLINE_BOOL(RFlib, DownloadTestatorItem, jstring a, jstring b, jstring c)
OFFLINE_BOOL(RFlib, ConnectUserData, jobject a, jstring b, jstring c, jobject d)
OFFLINE_BOOL(RFlib, SendFileViaRFAPI, jstring a, jstring b, jboolean c)
OFFLINE_BOOL0(RFlib, ClientBlocked)
OFFLINE_BOOL(RFlib, UpdatePasswordRecovery, jboolean a)
OFFLINE_BOOL(RFlib, AutoUpdate, jstring a, jint b, jstring c)
OFFLINE_BOOL(RFlib, ChangeLoginMethodToSSO, jstring a, jstring b, jobject c)
OFFLINE_BOOL(RFlib, loginMethodToSwitch, jstring a, jstring b, jobject c)
OFFLINE_BOOL(RFlib, ConvertAccount, jstring a)
OFFLINE_BOOL0(RFlib, IsPasswordDaysLeft)
OFFLINE_BOOL(RFlib, GrantSharedFolder, jstring a, jstring b, jboolean c, jboolean d, jboolean e, jboolean f, jboolean g, jboolean h)
OFFLINE_BOOL(RFlib, DeleteSharedFolder, jstring a)
OFFLINE_BOOL(RFlib, RejectSharedFolder, jstring a)
OFFLINE_BOOL(RFlib, RenameSharedFolder, jstring a, jstring b)
OFFLINE_BOOL(RFlib, StopSharingFolder, jstring a)
OFFLINE_BOOL(RFlib, RevokeSharedFolder, jstring a, jstring b)
OFFLINE_BOOL(RFlib, RevokeSharedFile, jstring a, jobjectArray b)
OFFLINE_BOOL(RFlib, GetSharedFileInfo, jstring a, jobject b)
OFFLINE_BOOL(RFlib, GetSharedFolderInfo, jstring a, jobject b)
OFFLINE_BOOL(RFlib, GetSharedFolderInfoAndRecipients, jstring a, jobject b)
OFFLINE_BOOL(RFlib, UpdateSharedFolderInfo, jstring a, jobject b, jobject c)
OFFLINE_BOOL(RFlib, GetSuggestedRecipients, jobject a, jstring b)
OFFLINE_BOOL(RFlib, SetBreachMonNotificationLevel, jint a)
OFFLINE_BOOL(RFlib, AddBreachMonEmail, jstring a)
OFFLINE_BOOL(RFlib, RemoveBreachMonEmail, jstring a)
OFFLINE_BOOL(RFlib, ResendBreachMonOTP, jstring a)
OFFLINE_BOOL(RFlib, ConfirmBreachMonEmail, jstring a, jstring b)
/* The backups are on the server (see GetBackupItems): restoring from them fails as offline. */
JNIEXPORT jboolean FN(RFlib, RestoreFiles)(JNIEnv *env, jobject self, jstring path, jboolean overwrite, jobject files,
                                           jobject err, jobject results) { return offline(env, err); }
/* The support page address comes from the server, which is out of reach. */
JNIEXPORT jstring FN(RFlib, GetSupportUrl)(JNIEnv *env, jobject self) { return newstr(env, ""); }
OFFLINE_STR0(RFlib, GetOnlineAccountId)
OFFLINE_STR0(RFlib, GetOnlineUserId)
OFFLINE_STR0(RFlib, getOnlinePassword)
OFFLINE_STR0(RFlib, GetRFOAccountUserName)
OFFLINE_STR(RFlib, GetLoginToken, jstring a, jstring b)
OFFLINE_STR0(RFlib, GetAuthSettings)
OFFLINE_STR(RFlib, HttpGet, jstring a)
OFFLINE_STR(RFlib, GetSharedInfo, jstring a)
OFFLINE_STR0(RFlib, GetSharedItemsPath)
OFFLINE_STR0(RFlib, GetIconsServiceEndpointUrl)
OFFLINE_STR0(RFlib, GetBreachMonEmails)
OFFLINE_STR0(RFlib, GetBreachMonEndpointUrl)
OFFLINE_STR(RFlib, GetBreachMonToken, jstring a)
OFFLINE_STR(RFlib, GetPostInstallUrl, jboolean a, jboolean b, jstring c, jint d)
JNIEXPORT jint FN(RFlib, GetBreachMonNotificationLevel)(JNIEnv *env, jobject self, jobject err) { offline(env, err); return 0; }
JNIEXPORT jint FN(RFlib, LoginBySso)(JNIEnv *env, jobject self, jstring a, jstring b, jobject c, jobject d, jboolean e, jobject err) { offline(env, err); return -1; }
JNIEXPORT jint FN(RFlib, ValidateUserCredentials)(JNIEnv *env, jobject self, jstring a, jstring b, jobject c, jobject d, jboolean e, jobject err) { offline(env, err); return -1; }
/* A support ticket goes to the server: empty text, the app's sign of failure. */
JNIEXPORT jstring FN(RFlib, CreateAndSendTicket)(JNIEnv *env, jobject self, jstring a, jstring b, jstring c, jstring d,
                                                 jboolean e, jboolean f, jobject ticket) { return newstr(env, ""); }
/* Cached server data (filler rules, lists) can't be brought up to date. */
JNIEXPORT jboolean FN(RFlib, UpdateCache)(JNIEnv *env, jobject self, jint type, jobject holder) { return JNI_FALSE; }
/* No attestation can be had: empty data, which never passes the app's check. */
JNIEXPORT jstring FN(RFlib, GetAttestationData)(JNIEnv *env, jobject self, jstring service) { return newstr(env, ""); }

JNIEXPORT jlong FN(RFlib, GetRFOAccountCreationTime)(JNIEnv *env, jobject self, jobject err) { offline(env, err); return 0; }
JNIEXPORT jint FN(RFlib, GetClientBlockedStatus)(JNIEnv *env, jobject self, jobject err) { return 0; }
JNIEXPORT void FN(RFlib, GetRfGetRFODeviceData)(JNIEnv *env, jobject self, jobject data) {}

/* Licence: never licensed, never paid. The licence server refuses: the licence info is read and says
 * not licensed (expired; not active, no trial, not enterprise, no free or read-only device, no sync,
 * not blocked), so the app's own licence rules decide from it. Once read, the info is held (GetHaveLicenseInfo). */
static int license_info_read;
JNIEXPORT jboolean FN(RFlib, checkLicenseInfo)(JNIEnv *env, jobject self, jobject info, jobject err) {
    static const char *no[] = { "haveLicense", "licenseActive", "licenseTrial", "isLicenseTrial", "isSyncAllowed",
        "clientReadonly", "isClientBlocked", "oneFreeDevice", "canSetFreeDevice", "canSetReadonlyDevice",
        "isEnterprise", "enterpriseLicenseIsActive" };
    for (size_t i = 0; i < sizeof no / sizeof *no; i++) set_bool_field(env, info, no[i], JNI_FALSE);
    set_bool_field(env, info, "licenseExpired", JNI_TRUE);
    license_info_read = 1;
    return JNI_TRUE;
}
OFFLINE_BOOL(RFlib, UserLoginStatus, jstring a, jstring b, jobject info)
OFFLINE_BOOL0(RFlib, MakeThisDeviceFree)
OFFLINE_BOOL0(RFlib, MakeThisDeviceReadOnly)
JNIEXPORT jboolean FN(RFlib, isLicenseTrial)(JNIEnv *env, jobject self, jobject err) { return JNI_FALSE; }

#define LICENSE_BOOL(name, v) \
    JNIEXPORT jboolean FN(license_License, name)(JNIEnv *env, jobject self) { return v; }
LICENSE_BOOL(GetLicenseActive, JNI_FALSE)
LICENSE_BOOL(GetEnterpriseLicenseActive, JNI_FALSE)
LICENSE_BOOL(GetLicenseExpired, JNI_TRUE)
LICENSE_BOOL(GetEnterprise, JNI_FALSE)
LICENSE_BOOL(GetHaveLicenseInfo, license_info_read)
LICENSE_BOOL(GetLicenseTrial, JNI_FALSE)
JNIEXPORT jint FN(license_License, GetLicenseExpiredInDays)(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jstring FN(license_License, GetLicenseInfoPresentation)(JNIEnv *env, jobject self) { return newstr(env, ""); }
JNIEXPORT jboolean FN(license_License, GetAccountIDAndSyncAllowed)(JNIEnv *env, jobject self, jobject license, jobject err) {
    return offline(env, err);
}

/* ---------- RestrictionManager: the admin's policies, as kept in the settings ("DisableCreateLogins=1"); none by default ---------- */

#define POLICY(name) \
    JNIEXPORT jboolean FN(restriction_RestrictionManager, name)(JNIEnv *env, jobject self) { return setting_bool(#name + 3, 0); }
POLICY(GetDisableCreateLogins)
POLICY(GetDisableCreateIdentities)
POLICY(GetDisableCreateContacts)
POLICY(GetDisableCreateBookmarks)
POLICY(GetDisableCreateSafenotes)
POLICY(GetDisableCreateAppLogins)
POLICY(GetDisablePasswordBreach)

/* ---------- RFlibSettings ---------- */

JNIEXPORT jboolean FN(preferences_RFlibSettings, GetIgnoreBadCerts)(JNIEnv *env, jobject self) { return setting_bool("IgnoreBadCerts", 0); }
JNIEXPORT jboolean FN(preferences_RFlibSettings, SetIgnoreBadCerts)(JNIEnv *env, jobject self, jboolean v) { setting_bool_put("IgnoreBadCerts", v); return JNI_TRUE; }
JNIEXPORT jboolean FN(preferences_RFlibSettings, GetAutoSyncEnabled)(JNIEnv *env, jobject self) { return setting_bool("AutoSyncEnabled", 1); }
JNIEXPORT jboolean FN(preferences_RFlibSettings, SetAutoSyncEnabled)(JNIEnv *env, jobject self, jboolean v) { setting_bool_put("AutoSyncEnabled", v); return JNI_TRUE; }
JNIEXPORT jint FN(preferences_RFlibSettings, GetNativeAutologoffTimeMinutes)(JNIEnv *env, jobject self) {
    char *v = setting("AutologoffMinutes", "-1"); int r = atoi(v); free(v); return r;
}
JNIEXPORT jboolean FN(preferences_RFlibSettings, SetNativeAutologoffTimeMinutes)(JNIEnv *env, jobject self, jint m, jobject err) {
    if (!*home) { set_err(env, err, 0, SIB_NOT_READY, "Home path is not set"); return JNI_FALSE; }
    char v[16]; snprintf(v, sizeof v, "%d", m); setting_put("AutologoffMinutes", v); return JNI_TRUE;
}

/* ---------- RFlibSync: the sync server is out of reach ---------- */

static int autosync_locked;
JNIEXPORT jboolean FN(sync_RFlibSync, StartSync)(JNIEnv *env, jobject self, jint p, jobject err) { return offline(env, err); }
JNIEXPORT jboolean FN(sync_RFlibSync, StartAutoSync)(JNIEnv *env, jobject self, jboolean conn, jboolean enabled, jobject err) { return offline(env, err); }
JNIEXPORT jboolean FN(sync_RFlibSync, StartAnalyze)(JNIEnv *env, jobject self, jobject delegate, jboolean a, jboolean b,
                                                    jboolean c, jboolean d, jobject err) { return offline(env, err); }
JNIEXPORT jboolean FN(sync_RFlibSync, IsSyncRunning)(JNIEnv *env, jobject self) { return JNI_FALSE; }
JNIEXPORT jboolean FN(sync_RFlibSync, SyncStop)(JNIEnv *env, jobject self, jboolean save) { return JNI_TRUE; }
JNIEXPORT void FN(sync_RFlibSync, LockAutoSync)(JNIEnv *env, jobject self, jboolean l) { autosync_locked = l; }
JNIEXPORT void FN(sync_RFlibSync, SyncPairAdapterClear)(JNIEnv *env, jobject self) {}
JNIEXPORT jint FN(sync_RFlibSync, SyncPairAdapterGetCount)(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jboolean FN(sync_RFlibSync, ResolveConflicts)(JNIEnv *env, jobject self, jint p) { return JNI_FALSE; }
/* The sync state lives on the server: loading it fails as offline. */
JNIEXPORT jboolean FN(sync_RFlibSync, LoadState)(JNIEnv *env, jobject self, jstring pw, jlong server, jboolean otp, jobject err) { return offline(env, err); }
/* A one-time code is sent by the account server: asking for one fails as offline. */
JNIEXPORT jboolean FN(sync_RFlibSync, RequestOTPWithCredential)(JNIEnv *env, jobject self, jstring policy, jstring email,
                                                               jstring pw, jobject rm, jobject err) { return offline(env, err); }
JNIEXPORT jstring FN(sync_RFlibSync, GetConfirmationRequests)(JNIEnv *env, jobject self, jobject err) { offline(env, err); return newstr(env, ""); }

/* No sync runs, so there is no progress to report and nothing to confirm. */
JNIEXPORT jobject FN(sync_RFlibSync, GetProgress)(JNIEnv *env, jobject self) { return NULL; }
JNIEXPORT jobject FN(sync_RFlibSync, SyncPairAdapterGetItem)(JNIEnv *env, jobject self, jint side) { return NULL; }
JNIEXPORT jboolean FN(sync_RFlibSync, SyncPairAdapterSetWinsSide)(JNIEnv *env, jobject self, jint side) { return JNI_FALSE; }
#define NO_CONFIRMATION(name) \
    JNIEXPORT jboolean FN(sync_RFlibSync, name)(JNIEnv *env, jobject self, jstring id, jboolean confirm) { return JNI_FALSE; }
NO_CONFIRMATION(ConfirmationCompany)
NO_CONFIRMATION(ConfirmationEmergencyAccess)
NO_CONFIRMATION(ConfirmationEmergencyInvitation)
NO_CONFIRMATION(ConfirmationSharedAccount)
NO_CONFIRMATION(ConfirmationSharedFile)

/* ---------- password audit ---------- */

static int strength_level(const char *p) {
    int l = 0, u = 0, d = 0, s = 0, n = strlen(p);
    for (const char *c = p; *c; c++) {
        if (islower((unsigned char)*c)) l = 1; else if (isupper((unsigned char)*c)) u = 1;
        else if (isdigit((unsigned char)*c)) d = 1; else s = 1;
    }
    int pool = 26 * l + 26 * u + 10 * d + 20 * s, bits = 0;
    for (int v = pool; v > 1; v >>= 1) bits++;
    bits *= n;
    /* The audit's scale (PasswordStrengthLevel.strengthLevelOf): 0 and 1 weak, 2 medium, 3 good, 4 strong. */
    return bits < 20 ? 0 : bits < 28 ? 1 : bits < 40 ? 2 : bits < 64 ? 3 : 4;
}

/* On the audit's scale: its callers read it through PasswordStrengthEvaluator (strengthLevelOf). */
JNIEXPORT jint FN(passwordaudit_RFlibPassAudit, GetPasswordStrengthLevel)(JNIEnv *env, jobject self, jstring pw) {
    char *p = jstr(env, pw); int r = strength_level(p); free(p); return r;
}
/* The audit runs over the vault's logins (.rfp) that hold a password: each item with its strength,
 * the items that share a password (reused), those that share password and address as well
 * (duplicates), and those left out of the score (ExcludeFromSecurityScore). No breach list can be
 * had offline, so none is compromised. The JSON is PasswordAuditItems' as Gson reads it. */
typedef struct { char *path, *pw, *url; int level, excluded; } audit_item;
typedef struct { audit_item *v; int n, cap; } audit_list;

static void audit_collect(const char *vp, int is_dir, void *c) {
    if (is_dir || strcmp(ext_of(vp), "rfp")) return;
    char f[4096]; vault_file(f, sizeof f, vp);
    char *t = read_all(f);
    if (!t) return;
    char *json = kv_get(t, "json"), *url = kv_get(t, "url");
    char *pw = login_field_value(json ? json : "", "Password$");
    free(json); free(t);
    if (!*pw) { free(pw); free(url); return; }
    audit_list *l = c;
    if (l->n == l->cap) { l->cap = l->cap ? 2 * l->cap : 16; l->v = realloc(l->v, l->cap * sizeof *l->v); }
    char k[4200]; snprintf(k, sizeof k, "ScoreExcluded:%s", vp);
    l->v[l->n++] = (audit_item){strdup(vp), pw, url ? url : strdup(""), strength_level(pw), setting_bool(k, 0)};
}

static void audit_item_json(sb *b, const audit_item *it) {
    sb_str(b, "{\"path\":"); sb_json(b, it->path);
    char lv[32]; snprintf(lv, sizeof lv, ",\"strengthLevel\":%d,\"password\":", it->level); sb_str(b, lv);
    sb_json(b, it->pw);
    sb_str(b, ",\"gotoUrl\":"); sb_json(b, it->url);
    sb_str(b, ",\"matchUrl\":"); sb_json(b, it->url);
    sb_str(b, ",\"hasPasskey\":false,\"hasBreaches\":false}");
}

static int audit_alike(const audit_item *a, const audit_item *b, int same_url) {
    return !strcmp(a->pw, b->pw) && (!same_url || !strcmp(a->url, b->url));
}

/* Groups of two or more items alike in password (and address, with same_url), keyed by the first
 * item's path; each item stands in one group only. */
static void audit_groups(sb *b, audit_list *l, int same_url) {
    int first = 1, *used = calloc(l->n ? l->n : 1, sizeof(int));
    for (int i = 0; i < l->n; i++) {
        if (used[i]) continue;
        int count = 1;
        for (int j = i + 1; j < l->n; j++)
            if (audit_alike(&l->v[i], &l->v[j], same_url)) count++;
        if (count < 2) continue;
        if (!first) sb_str(b, ",");
        first = 0;
        sb_json(b, l->v[i].path); sb_str(b, ":[");
        audit_item_json(b, &l->v[i]);
        for (int j = i + 1; j < l->n; j++)
            if (audit_alike(&l->v[i], &l->v[j], same_url)) {
                used[j] = 1; sb_str(b, ","); audit_item_json(b, &l->v[j]);
            }
        sb_str(b, "]");
    }
    free(used);
}

/* How many items stand in a group of two or more alike items (as audit_groups lists them). */
static int audit_grouped(audit_list *l, int same_url) {
    int n = 0;
    for (int i = 0; i < l->n; i++)
        for (int j = 0; j < l->n; j++)
            if (j != i && audit_alike(&l->v[i], &l->v[j], same_url)) { n++; break; }
    return n;
}

static char *audit_json(void) {
    audit_list l = {0};
    walk("/", 1, audit_collect, &l);
    sb b = {0};
    sb_str(&b, "{\"passwordItems\":{");
    int scored = 0, sum = 0, first = 1;
    for (int i = 0; i < l.n; i++) {
        if (!first) sb_str(&b, ",");
        first = 0;
        sb_json(&b, l.v[i].path); sb_str(&b, ":"); audit_item_json(&b, &l.v[i]);
        /* A strength level 0..4 counts as 0..100 percent of the average safety. */
        if (!l.v[i].excluded) { scored++; sum += l.v[i].level * 25; }
    }
    sb_str(&b, "},\"excludedItems\":{");
    first = 1;
    for (int i = 0; i < l.n; i++) {
        if (!l.v[i].excluded) continue;
        if (!first) sb_str(&b, ",");
        first = 0;
        sb_json(&b, l.v[i].path); sb_str(&b, ":"); audit_item_json(&b, &l.v[i]);
    }
    sb_str(&b, "},\"reusedItems\":{");
    audit_groups(&b, &l, 0);
    sb_str(&b, "},\"duplicatesItems\":{");
    audit_groups(&b, &l, 1);
    /* The counters the security center's header and tab titles show: items by strength (those in the
     * score), reused and duplicate items, excluded items, and all items. */
    int lv[5] = {0}, excluded = 0;
    for (int i = 0; i < l.n; i++) { if (l.v[i].excluded) excluded++; else lv[l.v[i].level]++; }
    char avg[512];
    snprintf(avg, sizeof avg, "},\"counter\":{\"strongCount\":%d,\"goodCount\":%d,\"mediumCount\":%d,\"weakCount\":%d,"
             "\"reusedCount\":%d,\"duplicateCount\":%d,\"excludedCount\":%d,\"allCount\":%d},\"averageSafetyPercents\":%d}",
             lv[4], lv[3], lv[2], lv[0] + lv[1], audit_grouped(&l, 0), audit_grouped(&l, 1), excluded, l.n, scored ? sum / scored : 0);
    sb_str(&b, avg);
    for (int i = 0; i < l.n; i++) { free(l.v[i].path); free(l.v[i].pw); free(l.v[i].url); }
    free(l.v);
    return b.s;
}

JNIEXPORT jstring FN(passwordaudit_RFlibPassAudit, GetPasswordAuditItems)(JNIEnv *env, jobject self, jobject err) {
    char *json = audit_json();
    jstring r = newstr(env, json);
    free(json);
    return r;
}
JNIEXPORT jboolean FN(passwordaudit_RFlibPassAudit, GetSecurityWarningEnabledForDataItem)(JNIEnv *env, jobject self, jstring g) {
    return JNI_TRUE;
}
/* The audit answers at once from the items (see GetPasswordAuditItems); with no audited items there
 * is no average (-1). */
JNIEXPORT jboolean FN(passwordaudit_RFlibPassAudit, IsPasswordAuditContextReady)(JNIEnv *env, jobject self) { return JNI_TRUE; }
JNIEXPORT jint FN(passwordaudit_RFlibPassAudit, GetAverageSafetyLevel)(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT void FN(passwordaudit_RFlibPassAudit, ClearAllBreaches)(JNIEnv *env, jobject self, jobjectArray b) {}

/* ---------- LockTimer, JSNative, StartPageNativelib ---------- */

JNIEXPORT void FN(secure_LockTimer, ResetInactivityTimer)(JNIEnv *env, jobject self) {}

/* No page templates ship with the stand-in: an empty JSON object. */
JNIEXPORT jstring FN(jscore_JSNative, LoadTemplates)(JNIEnv *env, jobject self, jobject err) { return newstr(env, "{}"); }

/* The start page's web requests have no engine behind them: each gets an empty answer. */
JNIEXPORT jstring FN(web_jsinterface_StartPageNativelib, ProcessWebRequest)(JNIEnv *env, jobject self, jstring req, jobject err) {
    return newstr(env, "{}");
}
JNIEXPORT jstring FN(web_jsinterface_StartPageNativelib, GetInitStartPageMessageParams)(JNIEnv *env, jobject self) {
    return newstr(env, "{}");
}
