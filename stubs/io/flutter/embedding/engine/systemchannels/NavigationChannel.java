// Stand-in for Flutter's NavigationChannel (Flutter embedding, not served): keeps the initial route.
package io.flutter.embedding.engine.systemchannels;

public class NavigationChannel {

    private String initialRoute;

    public void setInitialRoute(String initialRoute) {
        this.initialRoute = initialRoute;
    }
}
