/*
 * Holds a transactional email's subject and body under a String key; autoFill adds nothing beyond
 * BaseModel's own, and neither field is checked or filled.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;

public class TransactionalEmailGenerated extends BaseModel<String> {
	//region Fields
	private String body;
	private String subject;

	//endregion

	//region Functions
	public String getBody() {
		return body;
	}
	public void setBody(String newValue) {
		body = newValue;
	}

	public String getSubject() {
		return subject;
	}
	public void setSubject(String newValue) {
		subject = newValue;
	}
	//endregion
	//region Auto Fill
	public void autoFill() {
		super.autoFill();
	}
	//endregion


}
