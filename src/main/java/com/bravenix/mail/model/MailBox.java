/*
 * Immutable description of one mailbox entry: a name, the int values img and color, and its
 * MailBoxType. All are fixed by the constructor, and there are no setters.
 */
package com.bravenix.mail.model;

import com.bravenix.mail.utils.email.MailBoxType;

public class MailBox {
	private String name;
	private int img;
	private final MailBoxType mailBox;
	private int color;

	public MailBox(String name, int img, MailBoxType mailBox, int color) {
		this.name = name;
		this.img = img;
        this.mailBox = mailBox;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

	public int getImg() {
		return img;
	}
	
	public MailBoxType getMailBox() {
	    return mailBox;
    }

	public String getName() {
		return name;
	}
}
