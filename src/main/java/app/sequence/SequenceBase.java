/*
 * Abstract class adding nothing to PreferenceReader; all behaviour is inherited.
 */
package app.sequence;

import prefs.PreferenceReader;

public abstract class SequenceBase extends PreferenceReader {
}
