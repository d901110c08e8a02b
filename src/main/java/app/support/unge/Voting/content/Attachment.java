package app.support.unge.Voting.content;

/**
 * An attachment of a theme; themes carry lists of them.
 */
public class Attachment {
}
