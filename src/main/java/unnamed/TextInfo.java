/*
 * Parcelable holder of one text's settings, so it can travel in an Intent or Bundle. writeToParcel
 * writes the four fields, and CREATOR calls the Parcel constructor to read them back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A text on the photo: its words, colour, line count and font file name under assets/fonts. */
public class TextInfo implements Parcelable {
    public String text;
    public int color;
    public int lineCount;
    public String fontName;

    public TextInfo(String text, int color, int lineCount, String fontName) {
        this.text = text;
        this.color = color;
        this.lineCount = lineCount;
        this.fontName = fontName;
    }

    protected TextInfo(Parcel in) {
        // Reads in the same order that writeToParcel writes (string, int, int, string); changing
        // one order without the other mixes up the fields.
        this(in.readString(), in.readInt(), in.readInt(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(color);
        dest.writeInt(lineCount);
        dest.writeString(fontName);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<TextInfo> CREATOR = new Creator<TextInfo>() {
        @Override
        public TextInfo createFromParcel(Parcel in) {
            return new TextInfo(in);
        }

        @Override
        public TextInfo[] newArray(int size) {
            return new TextInfo[size];
        }
    };
}
