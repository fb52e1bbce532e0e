// Stand-in for the game client (not rebuilt): the chat message types the plug-in tells apart.
package net.runelite.api;

public enum ChatMessageType
{
	GAMEMESSAGE,
	SPAM,
	WELCOME,
	PUBLICCHAT
}
