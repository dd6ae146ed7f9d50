// Stand-in for the 1.16.5 server class net.minecraft.server.v1_16_R3.ChatComponentText.
package net.minecraft.server.v1_16_R3;

public class ChatComponentText implements IChatBaseComponent {

	private final String text;

	public ChatComponentText(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		// Gives bare text, not the server's fuller component description.
		return text;
	}
}
