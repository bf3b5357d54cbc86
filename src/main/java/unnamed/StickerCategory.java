package unnamed;

import java.util.List;

/** A sticker pack: its folder name under assets/stickers, its icon and its sticker asset paths. */
public class StickerCategory {
    public String name;
    public String icon;
    public List stickers;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List getStickers() {
        return stickers;
    }

    public void setStickers(List stickers) {
        this.stickers = stickers;
    }
}
