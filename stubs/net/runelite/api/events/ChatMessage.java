// Stand-in for the host client's game API (the real one is not served by any registry): the event of that name.
package net.runelite.api.events;

import net.runelite.api.*;

public class ChatMessage
{
	private final String message;

	public ChatMessage(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}
}
