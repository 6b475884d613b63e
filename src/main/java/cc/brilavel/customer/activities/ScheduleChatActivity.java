/*
 * Chat screen that keeps ChatActivity's behavior unchanged, adding nothing.
 */
package cc.brilavel.customer.activities;

public class ScheduleChatActivity extends ChatActivity {
}
