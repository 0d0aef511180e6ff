/*
 * A CardReaderBase subclass whose public methods each pack their receiver, arguments and two
 * numeric constants into an Object array for Utils.rL and cast the returned value to the declared
 * type. Shared state lives in static fields: one instance plus NfcB and IsoDep handles, both
 * starting as null.
 */
package com.veltefen.idocr.nfc;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcB;

import com.netease.nis.sdkwrapper.Utils;

public class NfcCardReader extends CardReaderBase {
  public static NfcCardReader instance;
  public static NfcB nfcBDevice = null;
  public static IsoDep isoDep = null;

  // Method bodies are dispatched through the protection wrapper by id.
  public static NfcCardReader getInstance() {
    // The receiver slot is null because this method is static; a result of another type makes the
    // cast throw ClassCastException.
    return (NfcCardReader) Utils.rL(new Object[]{null, 308, 1691373979989L});
  }

  public void disconnect() {
    Utils.rL(new Object[]{this, 309, 1691373979990L});
  }

  public void connect(ApduCommand command, Tag tag) {
    Utils.rL(new Object[]{this, command, tag, 310, 1691373979991L});
  }

  public boolean checkTag(Tag tag) {
    // Unboxing throws NullPointerException if the returned Boolean is null.
    return (Boolean) Utils.rL(new Object[]{this, tag, 311, 1691373979992L});
  }

  public byte[] transceive(ApduCommand command, byte[] data) {
    return (byte[]) Utils.rL(new Object[]{this, command, data, 312, 1691373979993L});
  }

  public boolean hasIsoDep(Tag tag) {
    return (Boolean) Utils.rL(new Object[]{this, tag, 313, 1691373979994L});
  }
}
