/*
 * Reads line-oriented GML text from a character stream and reports it as events to a GmlHandler.
 * parse wraps the input, parseList loops over key/value pairs and recurses for each bracketed
 * sub-list, and readValue dispatches to the string or number readers. All readers share one
 * PushbackReader. Each works by reading a character, classifying it, and pushing back at most one
 * character so the next step sees it again. A # comment is skipped at the start of input or right
 * after line breaks, and a handler must be set before parse meets its first key.
 */
package app.graphml.labels;

import app.table.CryptKeys;
import app.table.Flags;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PushbackReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class GmlParser {
    /**
     * Token kinds from classify and peekToken; classify never yields EOF, which peekToken returns
     * only when the stream is exhausted.
     */
    protected static final int OPEN = 0;
    protected static final int CLOSE = 1;
    protected static final int AMPERSAND = 2;
    protected static final int QUOTE = 3;
    protected static final int WHITESPACE = 4;
    protected static final int LETTER = 5;
    protected static final int DIGIT = 6;
    protected static final int EOF = 7;
    protected static final int NEWLINE = 8;
    protected static final int HASH = 9;
    protected static final int ERROR = -1;
    /**
     * Receives every event; it is null after the no-argument constructor, so parsing any key
     * without setting it throws NullPointerException.
     */
    private GmlHandler handler;
    private static final long key =
        CryptKeys.register(-1793074873418932141l,
                           2138751293817309743l,
                           null).derive(130584182256414l);

    public GmlParser() {
        this(null);
    }

    public GmlParser(GmlHandler handler) {
        setHandler(handler);
    }

    /**
     * Only IOExceptions are rewrapped with a line number; a NumberFormatException from readNumber
     * or readEntity passes through without one.
     */
    public void parse(Reader in) throws IOException {
        long key2 = key ^ 0x317ee3e1a013L;

        // The line counter sits beneath the pushback layer, so it counts characters as soon as
        // they are peeked. It counts \n and \r breaks but not the form feed that classify also
        // treats as a newline, and the message adds 1 to its zero-based count.
        LineNumberReader lr = new LineNumberReader(in);
        // The default pushback capacity is one character, so no method may unread twice without a
        // read in between.
        PushbackReader reader = new PushbackReader(lr);

        try {
            parseList(reader);
        } catch (IOException exception) {
            IOException newException =
                new IOException("Parse error at line " +
                                (lr.getLineNumber() + 1) + ": " +
                                exception.getMessage());

            newException.initCause(exception);
            throw newException;
        }
    }

    /**
     * Reads one character and pushes it straight back, so nothing is consumed; end of input
     * becomes EOF.
     */
    protected int peekToken(PushbackReader reader)
        throws IOException {
        int value = reader.read();

        if (value == -1) {
            return EOF;
        } else {
            reader.unread(value);

            return classify((char) value);
        }
    }

    /**
     * Handles the body of one list, from after its [ (or the start of input) through the matching
     * ], which it consumes before returning; at the top level it stops at end of input instead.
     */
    protected void parseList(PushbackReader reader)
        throws IOException {
        long key3 = key ^ 0x2f6dee680c1eL;
        boolean flag = Flags.active;
        int token;

        token = peekToken(reader);

        // Comment lines before the first key are skipped here; later ones are reached only after a
        // line break.
        while (token == HASH) {
            skipComment(reader);
            token = peekToken(reader);

            if (flag) {
                return;
            }
        }

        // The loop peeks again on every pass, so each branch must leave the next unread character
        // in the reader.
        while (token != EOF) {
            token = peekToken(reader);

            if (token == WHITESPACE) {
                skipWhitespace(reader);

                if (!flag) {
                    continue;
                }
            }

            // skipWhitespace swallows the run of line breaks and any comment lines directly after
            // them. An indented comment stops it at the #, which the following loop then skips.
            if (token == NEWLINE) {
                skipWhitespace(reader);
                token = peekToken(reader);

                while (token == HASH) {
                    skipComment(reader);
                    token = peekToken(reader);

                    if (flag) {
                        return;
                    }
                }

                continue;
            }

            if (token == LETTER) {
                // readKey consumes everything up to whitespace, so a key needs a space after it:
                // in label[ the bracket becomes part of the key.
                String key = readKey(reader);

                skipWhitespace(reader);

                token = peekToken(reader);

                // A key followed by [ opens a nested list; the recursive call returns after
                // consuming the matching ], so start and end events pair up.
                if (token == OPEN) {
                    handler.startList(key);
                    // Consumes the '[' that peekToken left in the reader.
                    reader.read();
                    parseList(reader);
                    handler.endList(key);

                    if (!flag) {
                        continue;
                    }
                }

                // Values that are neither String nor Number produce no event.
                Object value = readValue(reader);

                if (value instanceof String) {
                    handler.putString(key,
                                      (String) value);

                    if (!flag) {
                        continue;
                    }
                }

                if (!(value instanceof Number)) {
                    continue;
                }

                handler.putNumber(key,
                                  (Number) value);

                if (!flag) {
                    continue;
                }
            }

            // A ] closes the list being read, and the caller resumes after it.
            if (token == CLOSE) {
                reader.read();
                return;
            }

            if (token == ERROR) {
                throw new IOException(
                    "ParseException, did not find LETTER, EOF or ] but '" +
                    (char) reader.read() + '\'');
            }

            if (token == EOF) {
                break;
            }

            // Reached for a quote, digit, [ or & where a key should start, and for a # that
            // follows a value on the same line, since comments are only recognised after line
            // breaks.
            throw new IOException(
                "Malformed GML! Did not find LETTER, EOF or ] but '" +
                (char) reader.read() + '\'');
        }
    }

    /**
     * Order matters here. \r, \f and \n are whitespace to Character.isWhitespace, so they must be
     * tested first to come out as NEWLINE. +, - and . are classed as DIGIT so signed and
     * fractional numbers start a number, and anything unmatched, such as _ or a comma, is ERROR.
     */
    protected int classify(char c) {
        if ((c == '&')) {
            return AMPERSAND;
        }

        if (c == '\"') {
            return QUOTE;
        }

        if (c == '[') {
            return OPEN;
        }

        if (c == ']') {
            return CLOSE;
        }

        if (c == '\r') {
            return NEWLINE;
        }

        if (c == '\f') {
            return NEWLINE;
        }

        if (c == '\n') {
            return NEWLINE;
        }

        if (c == '#') {
            return HASH;
        }

        if (c == '+') {
            return DIGIT;
        }

        if (c == '-') {
            return DIGIT;
        }

        if (c == '.') {
            return DIGIT;
        }

        if (Character.isWhitespace(c)) {
            return WHITESPACE;
        } else if (Character.isDigit(c)) {
            return DIGIT;
        } else if (Character.isLetter(c)) {
            return LETTER;
        } else {
            return ERROR;
        }
    }

    /**
     * Consumes spaces, tabs and line breaks, plus any # comment line that starts directly after a
     * break, and leaves the first other character unread.
     */
    protected void skipWhitespace(PushbackReader reader)
        throws IOException {
        boolean flag = Flags.active;
        int value = reader.read();

        while (value != -1) {
            int token = classify((char) value);

            if (flag) {
                // only a single whitespace character is consumed
                if (token != WHITESPACE) {
                    reader.unread(value);
                }

                return;
            }

            if (token == WHITESPACE) {
                value = reader.read();

                continue;
            }

            // After a run of line breaks a # begins a comment line; once skipComment returns, the
            // break that ended it is read next and handled on the following pass.
            if (token == NEWLINE) {
                while (token == NEWLINE) {
                    value = reader.read();
                    token = classify((char) value);
                }

                if (token == HASH) {
                    reader.unread(value);
                    skipComment(reader);
                    value = reader.read();

                    continue;
                }
            }

            // Whitespace met after the line breaks stays in value and is consumed on the next
            // pass.
            if (token == WHITESPACE) {
                continue;
            }

            break;
        }

        // At end of input nothing is pushed back.
        if (value != -1) {
            reader.unread(value);
        }
    }

    /**
     * Requires the next character to be #, then consumes it and the rest of the line, but pushes
     * back the ending line break so the caller still sees it.
     */
    protected void skipComment(PushbackReader reader)
        throws IOException {
        long key6 = key ^ 0x66ebe2c8e7f5L;
        boolean flag = Flags.active;
        int value = reader.read();

        if ((char) value != '#') {
            throw new IOException(
                "ParseException: expected # but found: " + value);
        }

        value = reader.read();

        int token = classify((char) value);

        // The value check is what stops the loop at end of input, because (char) -1 classifies as
        // neither NEWLINE nor EOF.
        while ((token != NEWLINE) && (token != EOF) && (value != -1)) {
            value = reader.read();
            token = classify((char) value);

            if (flag) {
                break;
            }
        }

        if (value != -1) {
            reader.unread(value);
        }
    }

    /**
     * Collects every character up to whitespace or end of input, whatever its kind, and leaves the
     * whitespace unread; parseList has already checked that the first one is a letter.
     */
    protected String readKey(PushbackReader reader)
        throws IOException {
        boolean flag = Flags.active;
        StringBuffer buffer = new StringBuffer(20);
        int value = reader.read();

        while ((value != -1) &&
                   !Character.isWhitespace((char) value)) {
            if (flag) {
                break;
            }

            buffer.append((char) value);
            value = reader.read();
        }

        if (value != -1) {
            reader.unread(value);
        }

        return buffer.toString();
    }

    /**
     * Picks the reader from the next character without consuming it; for any other kind, the
     * offending character is consumed into the message.
     */
    protected Object readValue(PushbackReader reader)
        throws IOException {
        long key7 = key ^ 0x51836d75e7c5L;
        int token = peekToken(reader);

        if (token == QUOTE) {
            return readQuotedString(reader);
        }

        if (token == OPEN) {
            return readList(reader);
        }

        if (token == DIGIT) {
            return readNumber(reader);
        }

        throw new IOException(
            "ParseException, did not find QUOTE, OPEN or DIGIT but '" +
            Character.toString((char) reader.read()) + "'");
    }

    /**
     * Reads until whitespace or the end of input. "12" gives Integer 12,
     * "-7" gives Integer -7, and "1.5e3" gives Double 1500.0. A bad number throws
     * NumberFormatException rather than IOException.
     */
    protected Number readNumber(PushbackReader reader)
        throws IOException {
        boolean flag = Flags.active;
        StringBuffer buffer = new StringBuffer(10);
        int value = reader.read();
        boolean isInteger = true;

        while ((value != -1) && !Character.isWhitespace((char) value)) {
            if (flag) {
                return new Integer(buffer.toString());
            }

            // Only ., +, e and E mark a Double, so "+5" gives Double 5.0. Since reading stops only
            // at whitespace, "5]" is taken whole and fails to parse.
            switch (value) {
            case '.':
            case '+':
            case 'e':
            case 'E':
                isInteger = false;

                break;
            }

            buffer.append((char) value);
            value = reader.read();
        }

        if (value != -1) {
            reader.unread(value);
        }

        // A value with no marker that lies outside the int range, such as 3000000000, still goes
        // to Integer and throws NumberFormatException.
        if (isInteger) {
            return new Integer(buffer.toString());
        } else {
            return new Double(buffer.toString());
        }
    }

    /**
     * Expects the opening quote, the body, then the closing quote; an unterminated string reaches
     * end of input and fails the closing check with an IOException.
     */
    protected String readQuotedString(PushbackReader reader)
        throws IOException {
        long key8 = key ^ 0xd5bcb2a3617L;
        int value = reader.read();

        if ((char) value != '\"') {
            throw new IOException("Expected \" but found " + value);
        }

        String body = readStringBody(reader);

        value = reader.read();

        if ((char) value != '\"') {
            throw new IOException("Expected \" but found " + value);
        }

        return body;
    }

    /**
     * Reads up to but not including the next quote, which it pushes back for readQuotedString. Raw
     * line breaks are kept, and each & reference becomes one character, so a&quot;b yields a"b
     * without ending the string.
     */
    protected String readStringBody(PushbackReader reader)
        throws IOException {
        boolean flag = Flags.active;
        StringBuffer buffer = new StringBuffer(20);
        int value = reader.read();

        while (((char) value != '\"') &&
                   (value != -1)) {
            if ((char) value == '&') {
                // The & goes back so readEntity can check for it; nothing else is pending at this
                // point, so the single pushback slot is free.
                reader.unread(value);

                value = readEntity(reader);
            }

            buffer.append((char) value);
            value = reader.read();

            if (flag) {
                break;
            }
        }

        reader.unread(value);

        return buffer.toString();
    }

    /**
     * Decodes one &...; reference into a character: #13 and para give \n, amp gives &, quot gives
     * ", #x and #0x take hex, a bare # takes decimal, and any other name gives ?. For example,
     * &#x41; and &#65; both give 'A'.
     */
    protected char readEntity(PushbackReader reader)
        throws IOException {
        long key9 = key ^ 0x2b8845a5d591L;
        boolean flag = Flags.active;
        int value = reader.read();

        if ((char) value != '&') {
            throw new IOException("Expected & but found " + value);
        }

        value = reader.read();

        StringBuffer buffer = new StringBuffer(20);

        // If input ends before the ;, the characters read so far are decoded as the name.
        while (((char) value != ';') &&
                   (value != -1)) {
            if (!Character.isLetterOrDigit((char) value) &&
                    ((char) value != '#')) {
                throw new IOException(
                    "Expected #, letter, digit or ; but found '" +
                    (char) value + "'");
            }

            buffer.append((char) value);
            value = reader.read();

            if (flag) {
                throw new IOException(
                    "Expected #, letter, digit or ; but found '" +
                    (char) value + "'");
            }
        }

        // Names are case-sensitive, so &AMP; gives ?.
        String key = buffer.toString();

        if (key.equals("#13")) {
            return '\n';
        }

        if (key.equals("para")) {
            return '\n';
        }

        if (key.equals("amp")) {
            return '&';
        }

        if (key.equals("quot")) {
            return '\"';
        }

        if (key.startsWith("#x")) {
            return (char) Integer.parseInt(key.substring(2),
                                           16);
        }

        // Tested after #x, which #0x never matches, so #0x41 reaches here and gives 'A'.
        if (key.startsWith("#0x")) {
            return (char) Integer.parseInt(key.substring(3),
                                           16);
        }

        // Decimal form; a value over 65535 wraps through the char cast, so #65601 gives 'A', and
        // non-digits such as #abc throw NumberFormatException.
        if (key.startsWith("#")) {
            return (char) Integer.parseInt(key.substring(1));
        }

        return '?';
    }

    /**
     * Returns a new empty list without reading, so the [ stays in the reader.
     */
    protected List readList(PushbackReader reader)
        throws IOException {
        return new ArrayList(0);
    }

    public GmlHandler getHandler() {
        return (handler);
    }

    /**
     * parseList reads the field at each event, so a handler replaced from inside a callback
     * receives the remaining events.
     */
    public void setHandler(GmlHandler handler) {
        this.handler = handler;
    }
}
