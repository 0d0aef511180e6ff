// Stand-in for Flutter's BinaryMessenger (Flutter embedding, not served): the channel carrier type, no Dart VM here.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
