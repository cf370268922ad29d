/*
 * Stand-in for the app's native library libfenrevik, which BaseApplication loads when its class
 * loads and without which the app stops there. No Java or Kotlin file of the app declares a native
 * method, so nothing in the library is ever called: the stand-in is an empty library that loads.
 * Built for the machine by the pom's native-library step (cc) into target/native.
 */
int JNI_OnLoad(void *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return 0x00010006; /* JNI_VERSION_1_6 */
}
