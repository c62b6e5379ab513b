package callback

/**
 * A no-argument callback whose result the caller may ignore (merged lambda groups implement it and
 * return Unit, or a value for the few kinds that produce one). Being a `() -> Any?`, it can be
 * passed wherever a plain Kotlin callback is expected.
 */
interface Callback2 : () -> Any?
