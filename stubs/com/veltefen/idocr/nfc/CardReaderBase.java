// Stand-in for the ID-card reading library's CardReaderBase (com.veltefen.idocr, not in the commit,
// not served): the base type NfcCardReader extends; no behaviour.
package com.veltefen.idocr.nfc;

public abstract class CardReaderBase {
}
