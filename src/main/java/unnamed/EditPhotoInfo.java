package unnamed;

/** An edited photo handed back to the sort list: its position there and the edited file's path. */
public class EditPhotoInfo {
    public int position;
    public String editData;

    public EditPhotoInfo(int position, String editData) {
        this.position = position;
        this.editData = editData;
    }
}
