// Stand-in for the game client (not rebuilt): the open dialog of the stand-in world.
package net.unethicalite.api.widgets;

import java.util.function.Predicate;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isOpen()
	{
		return Static.getClient().dialogText != null || canContinue();
	}

	public static boolean canContinue()
	{
		return Static.getClient().dialogContinue;
	}

	public static boolean isViewingOptions()
	{
		return !Static.getClient().dialogOptions.isEmpty();
	}

	public static boolean hasOption(String option)
	{
		return Static.getClient().dialogOptions.contains(option);
	}

	public static boolean hasOption(Predicate<String> filter)
	{
		return Static.getClient().dialogOptions.stream().anyMatch(filter);
	}

	// chooses the option of that text, if the dialog has it; the dialog then closes
	public static void chooseOption(String option)
	{
		Client client = Static.getClient();
		if (client.dialogOptions.contains(option))
		{
			client.interact("dialog", option);
			client.dialogText = null;
			client.dialogOptions.clear();
		}
	}

	public static String getText()
	{
		return Static.getClient().dialogText;
	}

	public static boolean isEnterInputOpen()
	{
		return Static.getClient().enterInput;
	}

	public static void enterAmount(int amount)
	{
		Client client = Static.getClient();
		client.interact("amount", String.valueOf(amount));
		client.enterInput = false;
		client.dialogText = null;
	}
}
