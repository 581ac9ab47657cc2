/**
 * Callbacks notified when a modify button is enabled, disabled or clicked.
 */
public interface ModifyButtonListener 
{
	void modifyButtonEnabled();
	void modifyButtonDisabled();
	void modifyButtonClicked();
}
