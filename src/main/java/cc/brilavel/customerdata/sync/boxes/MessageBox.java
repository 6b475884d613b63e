package cc.brilavel.customerdata.sync.boxes;

import cc.brilavel.customerdata.models.custom.Message;

/**
 * Box for classes of type Message
 */
public class MessageBox extends GenericBox<Message> { }
