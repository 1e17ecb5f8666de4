/*
 * Stand-in for libmsaoaidsec, the native part of the MSA device-id SDK, which OAIDMgr.loadLibrary
 * loads at every app start. The Java stand-in in stubs/java/com/bun/miitmdid needs nothing from it,
 * so it exports nothing. See README "Stand-ins".
 */
