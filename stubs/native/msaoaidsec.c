/*
 * Stand-in for the MSA OAID SDK's native library (libmsaoaidsec), which is not served.
 * App and AdxSdkInitializer load it by name before the SDK starts; it holds nothing, since
 * the Java stand-in in stubs/java/com/bun/miitmdid does the work. The build compiles it with
 * the machine's gcc into target/native, which the tests' java.library.path names.
 */
int msaoaidsec_stand_in;
