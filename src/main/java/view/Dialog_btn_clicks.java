package view;

/**
 * Receives the label of the pressed dialog button, not its index.
 */
public interface Dialog_btn_clicks {
	/**
	 * on btnClick return the clicked button text with call back
	 * @param btntxt the text of the button
	 */
	void onBtnClick(String btntxt);
}
