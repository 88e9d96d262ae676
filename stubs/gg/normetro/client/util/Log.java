// Stand-in for the host's plugin framework (the real one is not served by any registry): the log.
package gg.normetro.client.util;

public final class Log
{
	public static void info(String message)
	{
		System.out.println("[info] " + message);
	}
}
