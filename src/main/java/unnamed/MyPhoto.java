package unnamed;

/**
 * A photo of the video; editData is the path of its edited copy, used in its place when set.
 */
public class MyPhoto extends PhotoItem {
    private String editData;

    public MyPhoto(long id, String title, String uri, String path) {
        super(id, title, uri, path);
    }

    public String getEditData() {
        return editData;
    }

    public void setEditData(String editData) {
        this.editData = editData;
    }
}
