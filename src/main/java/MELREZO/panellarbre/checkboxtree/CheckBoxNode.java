package MELREZO.panellarbre.checkboxtree;

/**
 * Objecte d'un node de l'arbre amb casella: un text i si està marcat.
 */
public class CheckBoxNode {
    private String text;
    private boolean selected;

    public CheckBoxNode(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getText() {
        return text;
    }

    public String toString() {
        return text;
    }
}
