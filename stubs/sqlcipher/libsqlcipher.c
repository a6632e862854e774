/*
 * Stand-in for SQLCipher's native library (libsqlcipher.so), which has no build that loads on this
 * JVM: an empty library, so that the app's System.loadLibrary("sqlcipher") loads; the Java classes
 * beside it (net.zetetic.database...) hand every call to Android's own android.database.sqlite.
 */
