// Stand-in for the sakura bottommenulibrary's MenuItem (not served): one entry of the bottom menu, its text.
package sakura.bottommenulibrary.bottompopfragmentmenu;

public class MenuItem {

    final String text;

    public MenuItem(String text) {
        this.text = text;
    }
}
