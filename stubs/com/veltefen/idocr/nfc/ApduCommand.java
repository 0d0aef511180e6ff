// Stand-in for the ID-card reading library's ApduCommand (com.veltefen.idocr, not in the commit,
// not served): the APDU command type NfcCardReader takes; no behaviour.
package com.veltefen.idocr.nfc;

public class ApduCommand {
}
